/*
 * Static input checks: an ID card must be 15 or 18 characters, all digits except a possible final
 * letter, with a valid birth month and day; an email needs one @, a non-empty local part and a
 * dotted domain.
 */
package cn.galteria.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证输入信息是否合法的工具类
 */
public final class Validator {

	/** 验证身份证号 */
	public static boolean isValidIdCard(String str) {
		if (Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])")
				.matcher(str).matches() == false) {
			System.out.println("您输入的并不是身份证号");
			return false;
		} else {
			// A 15-digit number holds its birth date as yyMMdd, an 18-digit one as yyyyMMdd.
			Pattern pattern = Pattern.compile(str.length() == 15 ? "\\d{6}(\\d{2})(\\d{2})(\\d{2}).*"
					: "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
			// 这里的"\\"表示的就是正则表达式里的`\`，“\d”表示任意一个数字，大括号{}里面的是位数，小括号就是要提取的内容
			Matcher matcher = pattern.matcher(str);
			if (matcher.find()) {
				String year = matcher.group(1);
				String month = matcher.group(2);
				String day = matcher.group(3);
				// Two-digit strings compare like numbers, so month "13" or "00" fails; months 01
				// to 12 and days 01 to 31 pass.
				if (month.compareTo("12") > 0 || month.compareTo("00") == 0) {
					// compareTo（）判断月份或日期是否对应相应的数值，月份超过12均返回false,日期同
					System.out.println("身份证月份不符合要求！");
					return false;
				} else if (day.compareTo("31") > 0 || day.compareTo("00") == 0) {
					System.out.println("身份证日期不符合要求！");
					return false;
				} else {
					// 顺便输出一下得到的信息
					System.out.println("您的出生年月日是：");
					System.out.println(year + "年" + month + "月" + day + "日");
				}
			}
			return true;
		}
	}

	/** 验证邮箱的合法性 */
	public static boolean isValidEmail(String email) {
		if ((email != null) && (email.length() >= 5) && email.contains("@")) {
			String[] output = email.split("@", -1);
			if ((output.length == 2) && (output[0].length() > 0)
					&& (output[1].length() >= 3) && output[1].contains(".")
					&& (!output[1].substring(output[1].length() - 1).equals("."))) {
				// "a@b..c" yields an empty label and fails; a trailing dot was already rejected
				// above.
				String[] result = output[1].split("\\.");
				for (String part : result) {
					if (part.length() <= 0) {
						System.err.println(part);
						return false;
					}
				}
			} else
				return false;
		} else
			return false;

		return true;
	}
}
