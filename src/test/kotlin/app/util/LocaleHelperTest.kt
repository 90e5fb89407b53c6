/*
 * Checks how LocaleHelper turns the code saved in the language store into a Locale, and falls back
 * to the system language when no code is saved. It also checks that SpUtils gives one store per
 * name and keeps the AppSettings stores apart. setUp gives AppContext the Robolectric application
 * before any store is touched.
 */
package app.util

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AppSettings
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AndroidJUnit4::class)
class LocaleHelperTest {
    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    /**
     * Writes the code under the key LocaleHelper reads, in the store that
     * AppSettings.getLanguageSp returns.
     */
    private fun save(code: String) = AppSettings.getLanguageSp().putString("KEY_LANGUAGE_CODE_CONIFG", code)

    @Test
    fun savedCodeGivesLocaleElseSystemLanguage() {
        save("deu")
        assertEquals(Locale.GERMAN, LocaleHelper.toLocale(LocaleHelper.savedLanguage))
        assertFalse(LocaleHelper.isChineseLanguage)
        // Codes map to full locales: "bra" gives Portuguese for Brazil, and "tw" gives Taiwan,
        // which also counts as Chinese.
        save("bra")
        assertEquals(Locale("pt", "BR"), LocaleHelper.toLocale(LocaleHelper.savedLanguage))
        save("tw")
        assertEquals(Locale.TAIWAN, LocaleHelper.toLocale(LocaleHelper.savedLanguage))
        assertTrue(LocaleHelper.isChineseLanguage)

        // nothing saved: the system's language ("en" here); unknown codes: Chinese
        save("")
        assertEquals("en", LocaleHelper.savedLanguage)
        assertEquals(Locale.ENGLISH, LocaleHelper.toLocale(LocaleHelper.savedLanguage))
        assertEquals(Locale.CHINA, LocaleHelper.toLocale("EN"))
        // a German system, nothing saved: German, under the server's code
        RuntimeEnvironment.setQualifiers("de-rDE")
        // savedLanguage is read again after the qualifier change and follows it, so it is worked
        // out on each read and not cached.
        assertEquals("deu", LocaleHelper.savedLanguage)
        assertEquals(Locale.GERMAN, LocaleHelper.toLocale(LocaleHelper.savedLanguage))
    }

    @Test
    fun storesAreCachedPerNameAndKeptApart() {
        // A name of one space returns the very same object as the default store.
        assertSame(SpUtils.getDefaultInstance(), SpUtils.getInstance(" "))
        AppSettings.getAppSp().putString("k", "app")
        // The app store is the one named APP_SERVER. A value written there is absent from the
        // language and theme stores.
        assertEquals("app", SpUtils.getInstance("APP_SERVER").getString("k", null))
        assertNull(AppSettings.getLanguageSp().getString("k", null))
        assertNull(AppSettings.getThemeModeSp().getString("k", null))
    }
}
