/*
 * Holds the mail account and SMTP settings that MailHelper reads as static fields when sending.
 */
package com.alveno.common;

public class Config {
	//邮件
	public static String mail_host = "smtp.263.net";
	public static String mail_transport_protocol = "smtp";
	public static String mail_smtp_auth = "true";
	public static String mail_fromMail = "sender@mail.example";
	public static String mail_fromPwd = "<MAIL_PASSWORD>";

}
