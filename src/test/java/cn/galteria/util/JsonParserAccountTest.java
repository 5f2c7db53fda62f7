/*
 * Checks the JsonParser methods of the account and profile jobs against success envelopes built by
 * ok, the FAIL answer and the three MALFORMED inputs. On failure and on malformed input the
 * parsers return null, or -1 for the count. They also report through the static AppData fields:
 * the failure message goes to loadFailedMessage and field errors to errorInfo. setUp resets both
 * before each test so that no values carry over.
 */
package cn.galteria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.galteria.AppData;
import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.domain.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers of the account and profile jobs: success, failure and malformed answers. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserAccountTest {
	/**
	 * A 401 failure with an empty data object; its message is what the parsers store in
	 * loadFailedMessage.
	 */
	static final String FAIL = "{\"success\":false,\"errorCode\":\"401\",\"message\":\"请先登录\",\"data\":{}}";
	/**
	 * The three inputs are null, non-JSON text, and JSON without a success flag; every parser must
	 * reject all three.
	 */
	static final String[] MALFORMED = { null, "<html>busy</html>", "{\"data\":{}}" };

	@Before
	public void setUp() {
		AppData.errorInfo = null;
		// A known default shows whether a parser overwrote the message, as with 请先登录 after FAIL,
		// or left it alone, as in resultStatus.
		AppData.loadFailedMessage = "获取数据失败";
	}

	static String ok(String data) {
		return "{\"success\":true,\"data\":" + data + "}";
	}

	@Test
	public void userInfo() {
		UserInfo user = JsonParser.parseUserInfo(ok("{\"SessionId\":\"s1\",\"Name\":\"张三\"}"));
		assertEquals("s1", user.getSessionId());
		assertEquals("张三", user.getName());
		assertNull(JsonParser.parseUserInfo(FAIL));
		assertEquals("请先登录", AppData.loadFailedMessage);
		for (String bad : MALFORMED) {
			assertNull(JsonParser.parseUserInfo(bad));
		}
	}

	@Test
	public void message() {
		assertEquals("success", JsonParser.parseMessage(ok("null")));
		assertEquals("请先登录", JsonParser.parseMessage(FAIL));
		String fields = JsonParser.parseMessage("{\"success\":false,\"errorCode\":\"400\",\"message\":\"注册信息有误\","
				+ "\"data\":{\"MobilePhone\":[\"该手机号码已被注册\"]}}");
		// A failure with field errors gives the message, then CR LF, then the field messages.
		assertTrue(fields, fields.startsWith("注册信息有误\r\n") && fields.contains("该手机号码已被注册"));
		for (String bad : MALFORMED) {
			assertNull(JsonParser.parseMessage(bad));
		}
	}

	@Test
	public void icodeAndCount() {
		assertEquals("012345", JsonParser.parseIcode(ok("{\"Icode\":\"012345\"}")));
		assertNull(JsonParser.parseIcode(ok("{}")));
		assertNull(JsonParser.parseIcode(FAIL));
		assertEquals(3, JsonParser.parseCollectionCount(ok("{\"Count\":3}")));
		assertEquals(0, JsonParser.parseCollectionCount(ok("{\"Count\":0}")));
		// -1 marks a missing Count, which keeps it distinct from a real 0.
		assertEquals(-1, JsonParser.parseCollectionCount(ok("{}")));
		assertEquals(-1, JsonParser.parseCollectionCount(FAIL));
		for (String bad : MALFORMED) {
			assertNull(JsonParser.parseIcode(bad));
			assertEquals(-1, JsonParser.parseCollectionCount(bad));
		}
	}

	@Test
	public void personalDetail() {
		PersonalDetailInfo info = JsonParser.parsePersonalDetail(ok("{\"Name\":\"张三\",\"Gender\":\"1\","
				+ "\"Birthday\":\"1990-03-07\",\"IdType\":\"0\",\"MobilePhone\":\"13800000000\","
				+ "\"TotalCount\":6,\"TotalCost\":156.0}"));
		assertEquals("张三", info.getName());
		// Gender and IdType come back as chars, not as the strings the JSON holds.
		assertEquals('1', info.getGender());
		assertEquals("1990-03-07", DateUtils.formatDate(info.getBirthday()));
		assertEquals('0', info.getIdType());
		assertEquals(6, info.getTotalCount());
		assertEquals(156.0f, info.getTotalCost(), 0);
		assertNull(JsonParser.parsePersonalDetail(FAIL));
		for (String bad : MALFORMED) {
			assertNull(JsonParser.parsePersonalDetail(bad));
		}
	}

	@Test
	public void resultStatus() {
		assertEquals("success", JsonParser.parseResultStatus(ok("null")));
		assertEquals("false", JsonParser.parseResultStatus("{\"success\":false,\"errorCode\":\"400\","
				+ "\"message\":\"该手机号码已被注册\",\"data\":{\"MobilePhone\":[\"该手机号码已被注册\"]}}"));
		// Field errors land in AppData.errorInfo as one array of messages per field; fields that
		// are absent stay null.
		assertEquals("该手机号码已被注册", AppData.errorInfo.getMobilePhone()[0]);
		assertNull(AppData.errorInfo.getEmail());
		// With field errors present, the default message stays in place.
		assertEquals("获取数据失败", AppData.loadFailedMessage);
		// data null: the message counts, and the field errors of an earlier answer no longer do
		assertEquals("false", JsonParser.parseResultStatus("{\"success\":false,\"errorCode\":\"400\","
				+ "\"message\":\"原密码错误\",\"data\":null}"));
		assertEquals("原密码错误", AppData.loadFailedMessage);
		assertNull(AppData.errorInfo);
		for (String bad : MALFORMED) {
			assertNull(JsonParser.parseResultStatus(bad));
		}
	}
}
