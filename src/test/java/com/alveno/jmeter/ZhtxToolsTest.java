/*
 * Tests the ZhtxTools entry points against real backends: in-memory H2 databases for SQL and
 * export, and a local GreenMail SMTP server for mail. Files go in a TemporaryFolder that JUnit
 * recreates for each test.
 */
package com.alveno.jmeter;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.alveno.common.Config;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class ZhtxToolsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void timeStampIsCurrentMillis() {
		// Reading the clock before and after brackets the stamp, so only a value inside that
		// window passes.
		long before = System.currentTimeMillis();
		long stamp = Long.parseLong(ZhtxTools.getCurrentTimeStamp());
		assertTrue(before <= stamp && stamp <= System.currentTimeMillis());
	}

	@Test
	public void digestsMatchPublishedVectors() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ZhtxTools.MD5("abc"));
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", ZhtxTools.Sha256("abc"));
	}

	@Test
	public void aesWithCallersKeyMatchesOpenssl() {
		// printf %s 'hello jmeter' | openssl enc -aes-128-ecb -K 31323334353637383930616263646566 -base64
		assertEquals("pXoSNnzw6+XKvHOWWa8Cga==", ZhtxTools.aesEncrypt("1234567890abcdef", "hello jmeter"));
		assertEquals("hello jmeter", ZhtxTools.aesDecrypt("1234567890abcdef", "pXoSNnzw6+XKvHOWWa8Cga=="));
	}

	@Test
	public void aesWithBuiltInKeyRoundTripsAndRejectsNonCiphertext() {
		String encrypted = ZhtxTools.aesEncrypt("成功啦");
		assertNotEquals("成功啦", encrypted);
		assertEquals("成功啦", ZhtxTools.aesDecrypt(encrypted));
		// Text with spaces is not Base64, so decryption fails and null is expected.
		assertNull(ZhtxTools.aesDecrypt("no ciphertext"));
	}

	@Test
	public void sqlJobsReturnChangedRows() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after each call closes its
		// connection; without it the table would vanish between calls.
		String url = "jdbc:h2:mem:sql;DB_CLOSE_DELAY=-1";
		// DDL changes no rows, so 0 is expected.
		assertEquals(0, ZhtxTools.update(url, "sa", "", "create table t(id int, name varchar(20))"));
		assertEquals(1, ZhtxTools.insert(url, "sa", "", "insert into t values(1, 'a')"));
		assertEquals(1, ZhtxTools.insert(url, "sa", "", "insert into t values(2, 'b')"));
		assertEquals(2, ZhtxTools.update(url, "sa", "", "update t set name = 'c'"));
		assertEquals(1, ZhtxTools.delete(url, "sa", "", "delete from t where id = 1"));
		// A failing statement is expected to return 0 rather than throw.
		assertEquals(0, ZhtxTools.insert(url, "sa", "", "insert into missing values(1)"));
	}

	@Test
	public void exportExcelWritesHeaderAndRows() throws Exception {
		String url = "jdbc:h2:mem:xls;DB_CLOSE_DELAY=-1";
		ZhtxTools.update(url, "sa", "", "create table t(id int, name varchar(20))");
		ZhtxTools.insert(url, "sa", "", "insert into t values(1, 'a'), (2, null)");
		String xls = new File(tmp.getRoot(), "t.xls").getPath();
		// The export is expected to report success as the string "1".
		assertEquals("1", ZhtxTools.ExportExcel(url, "sa", "", "select id, name from t order by id", xls));
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
			HSSFSheet sheet = wb.getSheetAt(0);
			assertEquals(2, sheet.getLastRowNum());
			// H2 upper-cases unquoted identifiers, so the label is NAME.
			assertEquals("NAME", sheet.getRow(0).getCell(1).getStringCellValue());
			assertEquals("a", sheet.getRow(1).getCell(1).getStringCellValue());
			// The number comes back as text because every value is written as a string.
			assertEquals("2", sheet.getRow(2).getCell(0).getStringCellValue());
			// The NULL name becomes a blank cell, which reads as an empty string.
			assertEquals("", sheet.getRow(2).getCell(1).getStringCellValue());
		}
		// A query on a missing table is expected to return "0".
		assertEquals("0", ZhtxTools.ExportExcel(url, "sa", "", "select * from missing", xls));
	}

	@Test
	public void sendMailDeliversTextAndAttachments() throws Exception {
		GreenMail greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
		greenMail.setUser(Config.mail_fromMail, Config.mail_fromPwd);
		greenMail.start();
		try {
			// Points the mail host at the local server; because the field is static, this value
			// stays in place for the rest of the test run.
			Config.mail_host = "127.0.0.1";
			File dir = tmp.newFolder("xls");
			Files.write(new File(dir, "a.txt").toPath(), "A".getBytes());
			Files.write(new File(dir, "b.txt").toPath(), "B".getBytes());
			new File(dir, "sub").mkdir();
			// Two addresses separated by ';' go into one message.
			assertEquals(1, ZhtxTools.sendMail("x@mail.example;y@mail.example", "report", "<b>done</b>", dir.getPath()));
			// GreenMail stores one copy for each recipient it delivered to
			MimeMessage[] received = greenMail.getReceivedMessages();
			assertEquals(2, received.length);
			assertEquals("[x@mail.example, y@mail.example]", Arrays.toString(received[0].getAllRecipients()));
			assertEquals("report", received[0].getSubject());
			Multipart body = (Multipart) received[0].getContent();
			assertEquals("<b>done</b>", body.getBodyPart(0).getContent());
			// Compared as sets, so attachment order does not matter.
			assertEquals(new HashSet<>(Arrays.asList("a.txt", "b.txt")),
					new HashSet<>(Arrays.asList(body.getBodyPart(1).getFileName(), body.getBodyPart(2).getFileName())));
			// a single file is attached alone, a missing folder sends the text alone, a bad address sends nothing
			assertEquals(1, ZhtxTools.sendMail("z@mail.example", "one", "t", new File(dir, "a.txt").getPath()));
			assertEquals("a.txt", ((Multipart) greenMail.getReceivedMessages()[2].getContent()).getBodyPart(1).getFileName());
			assertEquals(1, ZhtxTools.sendMail("z@mail.example", "none", "t", new File(dir, "missing").getPath()));
			// An unparseable address is expected to return 0 and deliver nothing.
			assertEquals(0, ZhtxTools.sendMail("not an address", "bad", "t", ""));
			// Two copies from the first send, then one each from the single-file and
			// missing-folder sends, make four.
			assertEquals(4, greenMail.getReceivedMessages().length);
		} finally {
			// Stopping in finally frees port 25 even when an assertion fails.
			greenMail.stop();
		}
	}
}
