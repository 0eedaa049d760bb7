/*
 * Checks the static helpers in TimeUtils, CheckUtils and StringFormatUtils by their outputs on
 * chosen inputs, along with the SPUtil-backed login state and a bank-card EditText watcher.
 * Expected dates are built with SimpleDateFormat in the test's time zone, so the checks hold in
 * any zone. Network state is changed through the ConnectivityManager shadow, and coloured ranges
 * are read back from the returned Spanned text.
 */
package c.sh.lk.utils

import android.content.Context
import android.icu.util.Calendar
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import c.sh.lk.AppTest
import cn.weldetor.base.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSystemClock
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

class UtilsTest : AppTest() {

    @Test
    fun timeUtilsFormatParseAndWindows() {
        // 86400 s is one day after the epoch, and local formatting gives 1970-01-02 or 1970-01-01
        // depending on the zone, which the helper must match.
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date(86400L * 1000))
        // getDateToString takes seconds, so 86400 here is the same instant as the 86400 * 1000 ms
        // above.
        assertEquals("seconds, not milliseconds", day, TimeUtils.getDateToString(86400))
        // getDateMToString takes milliseconds and adds the time after the date.
        assertTrue(TimeUtils.getDateMToString(86400L * 1000).startsWith("$day "))
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), TimeUtils.getTimeT())

        // The two times are two minutes apart, and the check passes with 1.5 but fails with 2.0,
        // so an equal value does not count.
        assertTrue(TimeUtils.isShifouWanCheng("2024-01-01 10:00:00", "2024-01-01 10:02:00", 1.5))
        assertFalse("only a longer gap counts", TimeUtils.isShifouWanCheng("2024-01-01 10:00:00", "2024-01-01 10:02:00", 2.0))
        // Times without a date give false even though they are two minutes apart.
        assertFalse(TimeUtils.isShifouWanCheng("10:00", "10:02", 1.0))

        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()) + " 08:30",
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(TimeUtils.nowAddTime("08:30")))
        assertTrue(TimeUtils.calendarTask("00:00", "23:59"))
        assertFalse(TimeUtils.calendarTaskasd("00:00", "23:59"))
        assertFalse("a window across midnight never matches", TimeUtils.belongShaiXuan("23:00", "01:00"))

        // A first call, then the shadow clock moves one second, and the second call must report
        // the new second, so the value is read again on each call rather than kept.
        TimeUtils.getSecond()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertEquals("the current second", Calendar.getInstance().get(Calendar.SECOND), TimeUtils.getSecond())
    }

    @Test
    fun checkUtilsValidators() {
        // The text "NULL" counts as empty, just as null does.
        assertTrue(CheckUtils.isEmptyString("NULL"))
        assertTrue(CheckUtils.isEmptyString(null))
        assertFalse(CheckUtils.isEmptyString("a"))
        assertTrue(CheckUtils.isRealNameValid("张三"))
        // One character fails, two pass, and a Latin letter makes the name fail.
        assertFalse(CheckUtils.isRealNameValid("张"))
        assertFalse(CheckUtils.isRealNameValid("张三A"))
        assertTrue(CheckUtils.isAddressDetailValid("A栋101"))
        // The hyphen fails, and AB101 fails for lacking a Chinese character.
        assertFalse(CheckUtils.isAddressDetailValid("A-101"))
        assertFalse("one Chinese character is needed", CheckUtils.isAddressDetailValid("AB101"))
        assertTrue(CheckUtils.isStringValid("abc", 2, 3))
        // A length of 3 passes between 2 and 3, but with a minimum of 3 and a maximum of 2 no
        // length can pass.
        assertFalse(CheckUtils.isStringValid("abc", 3, 2))
        // An empty second argument gives false.
        assertFalse(CheckUtils.isRealName("张三", ""))
        // Leading zeros are accepted, while any letter fails.
        assertTrue(CheckUtils.isNumeric("0123"))
        assertFalse(CheckUtils.isNumeric("12a"))
        val error = runCatching { CheckUtils.checkNotNull(null, "缺少参数") }.exceptionOrNull()
        // checkNotNull throws a NullPointerException that carries the given message.
        assertEquals("缺少参数", (error as NullPointerException).message)
    }

    @Test
    fun checkUtilsNetworkAndLogin() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric starts with an active connection.
        assertTrue(CheckUtils.isNetworkValid(context))
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        for (type in listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
            // Both the Wi-Fi and mobile entries are set to disconnected, so no connected type
            // remains.
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, NetworkInfo.State.DISCONNECTED))
        }
        assertFalse(CheckUtils.isNetworkValid(context))

        // Not logged in with no TOKEN stored, and the text "null" also counts as logged out.
        assertFalse(CheckUtils.isLogin())
        SPUtil.getInstance().put("TOKEN", "abc")
        assertTrue(CheckUtils.isLogin())
        SPUtil.getInstance().put("TOKEN", "null")
        assertFalse(CheckUtils.isLogin())
    }

    @Test
    fun stringFormatMasks() {
        // The second argument picks the mask: "6" keeps the first four and the last two of 11
        // characters, "8" keeps the first three and the last four, and "3" keeps five characters
        // and adds four stars.
        assertEquals("1234*****01", StringFormatUtils.getStr("12345678901", "6"))
        assertEquals("abcde****", StringFormatUtils.getStr("abcdefgh", "3"))
        assertEquals("138****8000", StringFormatUtils.getStr("13800008000", "8"))
        assertEquals("short strings stay", "1234", StringFormatUtils.getStr("1234", "6"))
        // An unknown mode such as "x" changes nothing, and null gives an empty string.
        assertEquals("1234", StringFormatUtils.getStr("1234", "x"))
        assertEquals("", StringFormatUtils.getStr(null, "0"))
        // Only the first character is replaced with a star.
        assertEquals("*三丰", StringFormatUtils.formatUserRealName("张三丰"))
    }

    @Test
    fun bankCardNumberGetsASpaceEveryFourDigits() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val edit = EditText(activity)
        StringFormatUtils.bankCardNumAddSpace(edit)
        // Types one digit at a time at the cursor, so the watcher runs once per keystroke.
        for (digit in "6222021234567890123") {
            edit.text.insert(edit.selectionEnd, digit.toString())
        }
        // 19 digits give four groups of four and a last group of three, and the cursor stays at
        // the end after each inserted space.
        assertEquals("6222 0212 3456 7890 123", edit.text.toString())
        assertEquals(edit.text.length, edit.selectionEnd)
    }

    private fun colouredRange(text: CharSequence): Pair<Int, Int>? {
        val spanned = text as Spanned
        // singleOrNull gives null both when there is no span and when there is more than one.
        val span = spanned.getSpans(0, text.length, ForegroundColorSpan::class.java).singleOrNull() ?: return null
        return spanned.getSpanStart(span) to spanned.getSpanEnd(span)
    }

    @Test
    fun colouredSpans() {
        // The digits before 天 are coloured: 2 to 4 in the first string and 0 to 2 in the second,
        // while text without digits gets no span.
        assertEquals(2 to 4, colouredRange(StringFormatUtils.formatDayString("剩余12天")))
        assertEquals(0 to 2, colouredRange(StringFormatUtils.formatDayString("12天后还款")))
        assertEquals(null, colouredRange(StringFormatUtils.formatDayString("明天")))
        // A null input yields the text "null".
        assertEquals("null", StringFormatUtils.formatDayString(null).toString())
        // Colours from index 5 to the end at 10, which covers the four digits and the closing
        // bracket.
        assertEquals(5 to 10, colouredRange(StringFormatUtils.formatOneKeyRepayBankString("招商银行(1234)")))
    }

    @Test
    fun numberFormats() {
        // Whole numbers drop the .0, while other numbers keep their decimals.
        assertEquals("3", StringFormatUtils.formatDoubleWithooutPoint(3.0))
        assertEquals("3.25", StringFormatUtils.formatDoubleWithooutPoint(3.25))
        // parsePrice rounds to two places, 0.126 to 0.13, and pads 3.5 to 3.50.
        assertEquals("0.13", StringFormatUtils.parsePrice(0.126))
        assertEquals("3.50", StringFormatUtils.parsePrice(3.5))
        // A negative value gives empty text, while 0 gives "1".
        assertEquals("", StringFormatUtils.formatRepayTime(-1))
        assertEquals("1", StringFormatUtils.formatRepayTime(0))
        assertEquals("", StringFormatUtils.formatNullString(null))
    }
}
