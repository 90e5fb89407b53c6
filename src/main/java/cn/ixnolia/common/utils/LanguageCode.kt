/*
 * Enum order is declaration order, so ordinal() and values() follow this list; renaming a constant
 * changes the code it stands for.
 */
package cn.ixnolia.common.utils

/**
 * Languages the server knows; the lowercase name is the code it takes (see LocaleHelper.toLocale).
 */
enum class LanguageCode {
    EN, AZE, IND, ML, BOS, CZE, SER, DAN, DEU, EST, ESP, FRA, HRV, ITA, LAT, REP, MAG, NED, NOR,
    POL, POR, BRA, ROM, ALB, SLO, SLOVE, FIN, SVE, VIE, TUR, GRE, BUL, MAC, PYC, UKR, GEO, ARA, FAR,
    HIN, BEN, THA, BUR, CAM, JP, ZH, TW, KOR, EIN, EPH, TL
}
