/*
 * Resolves the app's language as a lowercase LanguageCode name and maps such names to Locale
 * objects. savedLanguage prefers the code stored in the language preferences and otherwise uses
 * systemLanguage, which turns the device language into a code by probing toLocale.
 * isChineseLanguage passes savedLanguage back through toLocale. toLocale is the one table both
 * directions rely on, and its fallback to Locale.CHINA shapes the results of the other members.
 */
package app.util

import android.content.res.Resources
import app.ui.AppSettings
import cn.ixnolia.common.utils.LanguageCode
import java.util.Locale

object LocaleHelper {
    /**
     * 获取选择的语言
     */
    val savedLanguage: String
        get() {
            // A missing or empty stored value both give "", which sends the lookup to the device
            // language; any non-empty string is returned unchanged, even one toLocale does not
            // know.
            var languageValue = AppSettings.getLanguageSp().prefs.getString("KEY_LANGUAGE_CODE_CONIFG", "")!!
            if (languageValue.isEmpty()) {
                languageValue = systemLanguage
            }
            return languageValue
        }

    val systemLanguage: String
        get() {
            // This reads the device-wide configuration, not the app's, and takes only the bare
            // language part of the user's first preferred locale, given as the first code whose
            // locale has that language ("de" gives "deu"), or as it is when none has.
            val lan = Resources.getSystem().configuration.locales[0].language
            // When several codes share one language, such as ZH and TW for "zh" or POR and BRA for
            // "pt", the code returned depends on the declaration order of LanguageCode. Any code
            // absent from toLocale's table maps to Locale.CHINA and so counts as "zh" in this
            // test.
            return LanguageCode.values().map { it.name.lowercase(Locale.ROOT) }
                .firstOrNull { toLocale(it).language == lan } ?: lan
        }

    /**
     * 根据语言代码获取Locale，未匹配时返回Locale.CHINA
     */
    fun toLocale(languageCode: String): Locale {
        // The table is rebuilt on every call and searched in order, comparing the argument
        // exactly, case included, against lowercase enum names; "bra" gives pt_BR while "BRA"
        // finds nothing.
        val languageList: MutableList<LanguageBean> = ArrayList()
        languageList.add(LanguageBean(Locale.ENGLISH, LanguageCode.EN.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("az", "AZ"), LanguageCode.AZE.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("in", "ID"), LanguageCode.IND.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("ms", "MY"), LanguageCode.ML.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("bs", "BA"), LanguageCode.BOS.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("cs", ""), LanguageCode.CZE.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("srp", ""), LanguageCode.SER.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("da", ""), LanguageCode.DAN.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale.GERMAN, LanguageCode.DEU.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("et", "EE"), LanguageCode.EST.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("es", ""), LanguageCode.ESP.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale.FRENCH, LanguageCode.FRA.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("hr", ""), LanguageCode.HRV.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale.ITALIAN, LanguageCode.ITA.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("lv", ""), LanguageCode.LAT.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("lt", ""), LanguageCode.REP.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("hu", ""), LanguageCode.MAG.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("nl", ""), LanguageCode.NED.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("no", "NO"), LanguageCode.NOR.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("pl", ""), LanguageCode.POL.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("pt", ""), LanguageCode.POR.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("pt", "BR"), LanguageCode.BRA.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("ro", ""), LanguageCode.ROM.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("sq", "AL"), LanguageCode.ALB.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("sl", ""), LanguageCode.SLO.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("sk", ""), LanguageCode.SLOVE.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("fi", ""), LanguageCode.FIN.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("sv", ""), LanguageCode.SVE.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("vi", ""), LanguageCode.VIE.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("tr", ""), LanguageCode.TUR.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("el", ""), LanguageCode.GRE.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("bg", ""), LanguageCode.BUL.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("mk", "MK"), LanguageCode.MAC.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("ru", ""), LanguageCode.PYC.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("uk", ""), LanguageCode.UKR.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("ka", "GE"), LanguageCode.GEO.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("ar", ""), LanguageCode.ARA.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("fa", ""), LanguageCode.FAR.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("hi", ""), LanguageCode.HIN.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("bn", "BD"), LanguageCode.BEN.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("th", ""), LanguageCode.THA.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("my", "MM"), LanguageCode.BUR.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("km", "KH"), LanguageCode.CAM.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale.JAPANESE, LanguageCode.JP.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale.CHINA, LanguageCode.ZH.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale.TAIWAN, LanguageCode.TW.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale.KOREAN, LanguageCode.KOR.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("en", "IN"), LanguageCode.EIN.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("en", "PH"), LanguageCode.EPH.name.lowercase(Locale.ROOT)))
        languageList.add(LanguageBean(Locale("tl", ""), LanguageCode.TL.name.lowercase(Locale.ROOT)))
        // Kept when no entry matches, so an empty or unknown code returns zh_CN.
        var locale = Locale.CHINA
        //循环遍历
        for (languageBean in languageList) {
            if (languageBean.languageCode == languageCode) {
                locale = languageBean.locale
                break
            }
        }
        return locale
    }

    /**
     * 是否为中文
     */
    val isChineseLanguage: Boolean
        get() {
            // Because unmatched codes fall back to Locale.CHINA, an unknown saved code also counts
            // as Chinese; "tw" gives zh_TW and true, "jp" gives ja and false.
            val dstLanguageCode = toLocale(savedLanguage).language
            return dstLanguageCode.lowercase(Locale.getDefault()).startsWith("zh")
        }
}
