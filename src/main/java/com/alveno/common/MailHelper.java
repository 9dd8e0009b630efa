package com.alveno.common;

import java.io.File;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class MailHelper {
	public static void main(String[] args) throws Exception {
		//sendTo多个邮件用分号相隔
		String sendTo = "recipient@mail.example";
		String subject = "带附件和带图片的的邮件";
		String valContent = "成功啦";
		String attachPath = "D:\\xls";
		sendMail(sendTo, subject, valContent, attachPath);
	}

	/**
	 * Connects with the Config account and sends to every address in sendTo; any exception is
	 * printed and rethrown unchecked.
	 */
	public static void sendMail(String sendTo, String subject, String valContent, String attachPath) {

		Properties prop_load = new Properties();
		prop_load.setProperty("mail.host", Config.mail_host);
		prop_load.setProperty("mail.transport.protocol", Config.mail_transport_protocol);
		prop_load.setProperty("mail.smtp.auth", Config.mail_smtp_auth);

		// 2.根据配置创建会话对象, 用于和邮件服务器交互
		Session session = Session.getInstance(prop_load);
		// Debug output logs the whole SMTP conversation for every send.
		session.setDebug(true); // 设置为debug模式, 可以查看详细的发送 log

		try (Transport ts = session.getTransport()) {
			// Authenticates before the message is built; the connection is closed however the
			// try block ends.
			ts.connect(Config.mail_host, Config.mail_fromMail, Config.mail_fromPwd);

			// 4.创建邮件
			Message message = createMixedMail(session, sendTo, subject, valContent, attachPath);

			// 5.发送邮件
			ts.sendMessage(message, message.getAllRecipients());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 带附件的
	 */
	public static MimeMessage createMixedMail(Session session, String sendTo, String subject, String valContent,
			String attachPath) throws Exception {
		// 1.创建一封邮件的实例对象
		MimeMessage message = new MimeMessage(session);
		// 2.设置发件人地址
		message.setFrom(new InternetAddress(Config.mail_fromMail));
		// 3.设置收件人地址，多个收件人用分号相隔
		String[] toArr = sendTo.split(";");
		// Each piece split on ";" must be a valid address; "a@x;;b@x" yields an empty piece.
		for (String to : toArr) {
			message.addRecipient(MimeMessage.RecipientType.TO, new InternetAddress(to));
		}
		// 4.设置邮件主题
		message.setSubject(subject);
		// 5.正文区域1 其实就是邮件正文的内容
		MimeBodyPart contentTxt = new MimeBodyPart();
		// The body is sent as HTML in UTF-8, so plain text is shown as HTML.
		contentTxt.setContent(valContent, "text/html;charset=utf-8");
		// 6.正文区域2
		MimeBodyPart contentBody = new MimeBodyPart();

		// 7.化整为零
		MimeMultipart mpBody = new MimeMultipart();

		// 8.将文本部分加入到“正文”中
		mpBody.addBodyPart(contentTxt);
		// The multipart holding the text and all attachments is marked "mixed".
		mpBody.setSubType("mixed");
		contentBody.setContent(mpBody);
		
	    // A null or empty path sends the text part alone.
	    if(attachPath != null && !attachPath.isEmpty()){
	    	File file = new File (attachPath);
            // attachPath names one file to attach, or a directory whose files directly inside it
            // become attachments; a missing directory sends the text part alone.
            File[] tempList = file.isFile() ? new File[] { file } : file.listFiles(File::isFile);
            for (File attachFile : tempList != null ? tempList : new File[0]) { 
            	// 9.附件（有多少个附件，那么就会继续出现几个 MimeBodyPart）,一定不要忘记了setFileName（）
        		MimeBodyPart contentAttach = new MimeBodyPart();
        		DataHandler dh2 = new DataHandler(new FileDataSource(attachFile));
        		contentAttach.setDataHandler(dh2);
        		// Encoding the file name keeps non-ASCII names such as Chinese ones readable in
        		// the header.
        		contentAttach.setFileName(MimeUtility.encodeText(dh2.getName()));
        		mpBody.addBodyPart(contentAttach);
        		message.setContent(mpBody);
           }
	    	

		}
		

		// 10.设置（增加）邮件内容
		message.setContent(mpBody);
		// Writes the headers and MIME structure before the caller sends.
		message.saveChanges();
		return message;
	}

	

	public class ContentClass {
		private String k;
		private String v;

		public String getK() {
			return k;
		}

		public void setK(String k) {
			this.k = k;
		}

		public String getV() {
			return v;
		}

		public void setV(String v) {
			this.v = v;
		}
	}
}
