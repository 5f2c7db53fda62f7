/*
 * Pins the inputs Validator accepts. For ID card numbers that means 18 digits (the last may be X)
 * or 15 digits, with months 00 and 13 and days 00 and 32 rejected in both forms. For email it
 * means one @ followed by a domain with a dot in it.
 */
package cn.galteria.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

	@Test
	public void idCardShapes() {
		assertTrue(Validator.isValidIdCard("110101199003070011"));
		assertTrue(Validator.isValidIdCard("11010119900307001X"));
		assertTrue(Validator.isValidIdCard("110101900307001")); // 15 digits: yyMMdd, then 3 digits
		// Lengths of 17, 19, 16 and 14 digits, and a letter inside the number, are all rejected.
		for (String bad : new String[] { "", "11010119900307001", "1101011990030700111", "1101011990030700",
				"11010A199003070011", "11010190030700" }) {
			assertFalse(bad, Validator.isValidIdCard(bad));
		}
	}

	@Test
	public void idCardMonthAndDayBounds() {
		assertTrue(Validator.isValidIdCard("110101199001010011"));
		assertTrue(Validator.isValidIdCard("110101199012310011"));
		assertTrue(Validator.isValidIdCard("110101901231123"));
		// Month 00 or 13 and day 00 or 32 fail in both the 18-digit yyyyMMdd form and the 15-digit
		// yyMMdd form.
		for (String bad : new String[] { "110101199000070011", "110101199013070011", "110101199003000011",
				"110101199003320011", "110101900007123", "110101901307123", "110101900300123",
				"110101900332123" }) {
			assertFalse(bad, Validator.isValidIdCard(bad));
		}
	}

	@Test
	public void emailShapes() {
		for (String good : new String[] { "a@b.cn", "zhang.san@mail.example.com" }) {
			assertTrue(good, Validator.isValidEmail(good));
		}
		// A null address must give false rather than throw.
		for (String bad : new String[] { null, "", "a@b", "ab@cn", "abc.cn", "@b.cn", "a@b.cn.", "a@@b.cn",
				"a@b..cn", "a@.cn", "a@b.cn@c.cn" }) {
			assertFalse(bad, Validator.isValidEmail(bad));
		}
	}
}
