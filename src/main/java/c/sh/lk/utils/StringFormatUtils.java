/*
 * Formats text for display: it masks parts of strings with asterisks, groups a bank card number in
 * fours as it is typed, and colors the day count or the number part of a bank name. It also
 * renders numbers and null strings. Each method is static and independent; only
 * bankCardNumAddSpace keeps state, inside the listener it attaches.
 */
package c.sh.lk.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class StringFormatUtils {
	// 按 type 将字符串中的部分字符用*代替
	public static String getStr(String s, String type) {
		StringBuilder sb = new StringBuilder();
		if (s == null || "".equals(s)) {
			return "";
		}
		sb.append(s);
		// Each type replaces a fixed index range and skips strings too short for it; with type
		// "0", "abcdef" becomes "ab**ef", and an unknown type returns the text unchanged.
		if ("0".equals(type)) {
			if (s.length() < 4) return s;
			sb.replace(2, 4, "**");
		} else if ("1".equals(type)) {
			if (s.length() < 13) return s;
			sb.replace(10, 13, "***");
		} else if ("2".equals(type)) {
			if (s.length() < 9) return s;
			sb.replace(6, 9, "***");
		} else if ("3".equals(type)) {
			if (s.length() < 5) return s;
			// Everything from index 5 on becomes exactly four asterisks; with exactly five
			// characters the range is empty, so "abcde" becomes "abcde****".
			sb.replace(5, s.length(), "****");
		} else if ("4".equals(type)) {
			if (s.length() < 1) return s;
			sb.replace(0, 1, "*");
		} else if ("5".equals(type)) {
			if (s.length() < 4) return s;
			sb.replace(2, 4, "**");
		} else if ("6".equals(type)) {
			if (s.length() < 9) return s;
			sb.replace(4, 9, "*****");
		} else if ("7".equals(type)) {
			if (s.length() < 4) return s;
			sb.replace(2, 4, "**");
		} else if ("8".equals(type)) {
			if (s.length() < 7) return s;
			sb.replace(3, 7, "****");
		}
		return sb.toString();
	}

	/**
	 * 每隔4个数字中间加一个空格 ，输入框监听方法
	 * @param editText edittext
	 */
	public static void bankCardNumAddSpace(EditText editText) {
		// The watcher rebuilds the whole text after a change and writes it back with setText,
		// which re-enters the watcher; isChanged stops that nested call from reformatting again.
		editText.addTextChangedListener(new TextWatcher() {
			private char[] tempChar;
			private StringBuffer buffer = new StringBuffer();
			int konggeNumberB = 0;

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// The length and the space count before the edit are kept so afterTextChanged can
				// move the cursor by the number of spaces it added.
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ') {
						konggeNumberB++;

					}
				}
			}

			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;

			int location = 0;// 记录光标的位置

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// Texts of three characters or fewer, edits that keep the length, and the nested
				// call caused by setText, when isChanged is still true, are all left alone.
				if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
					isChanged = false;
					return;
				}
				isChanged = true;
			}

			public void afterTextChanged(Editable s) {
				if (isChanged) {
					location = editText.getSelectionEnd();
					int index = 0;
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}

					index = 0;
					int konggeNumberC = 0;// 记录插入的空格数量
					while (index < buffer.length()) {
						// Inserting at 4, 9, 14 and 19 counts the spaces already inserted, giving
						// groups of four after all old spaces were stripped; "12345678" becomes
						// "1234 5678".
						if (index == 4 || index == 9 || index == 14 || index == 19) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}

					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// Clamping keeps the cursor within the new text so setSelection gets a valid
					// position.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					editText.setText(str);
					Editable etable = editText.getText();
					Selection.setSelection(etable, location);
					isChanged = false;
				}
			}
		});
	}


	/***
	 * 格式化还款时间
	 * @param index -1 无效
	 * @return
	 */
	public static String formatRepayTime( int index) {
		// Only -1 maps to an empty string; any other value is shown one higher, so 0 gives "1".
		if(index==-1){
			return "";
		}else{
			return String.valueOf(index+1);
		}
	}

	/**
	 * 格式化带天数字符串,将"天"前的数字着色
	 * @param dayString
	 * @return
	 */
	public static SpannableString formatDayString(String dayString) {
		if (CheckUtils.isEmptyString(dayString)) {
			// A null input yields the text "null" through String.valueOf.
			return new SpannableString(String.valueOf(dayString));
		} else {
			SpannableString spannableString = new SpannableString(dayString);
			ForegroundColorSpan span01;
			// 数字前一位，结束位置
			int f = 0, g ;

			// 天数的idx
			int daysIdx = dayString.indexOf("天");
			// Only the first "天" is used; for "共12天" the backward walk stops at index 0, so
			// indices 1 to 3, "12", are colored. Without "天" the text comes back uncolored.
			if(daysIdx != -1){
				// 初始化
				g = daysIdx;
				// 从截止位向前找,直到遇到非数字
				for(f = g-1; f>=0 && dayString.charAt(f)>= '0' && dayString.charAt(f)<= '9'; f--){
				}
			}else{
				return spannableString;
			}
			// 如果是数字 (at least one digit, also when the digits open the string, as in "12天")
			if(f+1 < g){
				span01 = new ForegroundColorSpan(0xffffa95f);
				spannableString.setSpan(span01, f+1, g,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			return spannableString;
		}
	}

	/**
	 * 将银行名称字符串中从第一个数字起的部分着色
	 * @param bankName
	 * @return
	 */
	public static SpannableString formatOneKeyRepayBankString(String bankName) {
		if (CheckUtils.isEmptyString(bankName)) {
			return new SpannableString(String.valueOf(bankName));
		} else {
			SpannableString spannableString = new SpannableString(bankName);
			ForegroundColorSpan span01;
			// 开始位置，结束位置
			int f, g ;

			// 初始化
			g = bankName.length();
			// 从开头向后找第一个数字
			for(f = 0; f < g && (bankName.charAt(f) < '0' || bankName.charAt(f) > '9'); f++){
			}
			if(f>=0){
				span01 = new ForegroundColorSpan(0xff6692fa);
				spannableString.setSpan(span01, f, g,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			return spannableString;
		}
	}
	// 带小数点的如果只有0，就只显示整数，剔除后面的零出现的情况
	public static String formatDoubleWithooutPoint(double d){
		// A whole number is printed through an int cast, so 3.0 gives "3"; values beyond the int
		// range are capped at Integer.MAX_VALUE or MIN_VALUE by that cast.
		if((d % 1) == 0){
			return  String.valueOf((int) d);
		}else{
			return  String.valueOf(d);
		}
	}

	/**
	 * 格式化用户名
	 * 如果长度小于等于1，无*号，如果长度大于1，则加*号
	 * @return
	 */
	public static String formatUserRealName(String realName){
		// Only the first character is masked, so "ab" gives "*b"; null input throws.
		if(realName.length() > 1){
			return "*"+realName.substring(1);
		}
		return String.valueOf(realName);
	}

	/***
	 * 格式化金额，小数点后保留两位
	 */
	public static String parsePrice(Double d) {
		// The pattern always prints two decimals without grouping and rounds half-even, so
		// 1234.567 gives "1234.57" and 2.5 gives "2.50".
		DecimalFormat decimalFormat = new DecimalFormat("###################0.00");
		return decimalFormat.format(d);
	}

	/**
	 * 格式化double精度3.0000显示为3，3.26现实为3.26
	 * @param d
	 * @return
	 */
	public static String parseD(double d){
		// The default-locale NumberFormat shows at most three fraction digits and groups
		// thousands, so 3.0 gives "3" and 1234.5678 gives "1,234.568" in an English locale.
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(d);
	}

	/**
	 * 格式化空字符串
	 * @param str 格式化字符串
	 * @return
	 */
	public static String formatNullString(String str){
		return null==str ?"" :str;
	}

}
