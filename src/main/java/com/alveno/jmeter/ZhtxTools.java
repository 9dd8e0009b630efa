/*
 * Gathers static helpers that return plain strings or ints. It provides a millisecond timestamp,
 * hashing and AES calls passed straight through, and database writes passed to SqlHelper. Excel
 * export and mail sending turn exceptions into status codes. No state is kept.
 */
package com.alveno.jmeter;

import com.alveno.common.ExcelHelper;
import com.alveno.common.MailHelper;
import com.alveno.common.SqlHelper;

public class ZhtxTools {
	
	//当前时间戳（毫秒）
	public static String getCurrentTimeStamp() { 
		// Milliseconds since the Unix epoch, as decimal text.
		return String.valueOf(System.currentTimeMillis());
	}
	
	//AES加密
	public static String aesEncrypt(String str){
		return AES.aesEncrypt(str);
	}
	
	//AES解密
	public static String aesDecrypt(String str){
		return AES.aesDecrypt(str);
	}
	
	//AES(KEY)	 加密
	public static String aesEncrypt(String aes_KEY,String str){
		return AES.aesEncrypt(aes_KEY,str);
	}
	
	//AES解密 
	public static String aesDecrypt(String aes_KEY,String str){
		return AES.aesDecrypt(aes_KEY,str);
	}
		
	//MD5
	public static final String MD5(String s){
		return MD5Util.MD5(s);
	}
	
	//Sha256加密
	public static String Sha256(String str){
		return Sha256.getSHA256(str);
	}
	
	//新增数据库
	public static int insert(String sqlConnectionUrl, String username, String password, String sql){
		return SqlHelper.insert(sqlConnectionUrl, username, password, sql);
	}
	
	//修改数据库
	public static int update(String sqlConnectionUrl, String username, String password, String sql){
		return SqlHelper.update(sqlConnectionUrl, username, password, sql);
	}
	
	//删除数据库
	public static int delete(String sqlConnectionUrl, String username, String password, String sql){
		return SqlHelper.delete(sqlConnectionUrl, username, password, sql);
	}
	
	//导出Excle
	public static String ExportExcel(String sqlConnectionUrl, String username, String password, String sql,String xlsFileName){
		  // Returns "1" when ExcelHelper.ExportExcel completes without throwing, and "0" on any
		  // Exception, whose detail is dropped.
		  try {
			  	ExcelHelper eh = new ExcelHelper();
			  	eh.ExportExcel(sqlConnectionUrl, username, password, sql, xlsFileName);
			  	return "1";
			  } catch (Exception e) {
				  return "0";
			  }	
	}
	
	//发送邮件
	
	public static int sendMail(String sendTo, String subject, String valContent, String attachPath){
		  // MailHelper.sendMail prints and rethrows its errors, so 0 is returned when no mail is
		  // sent.
		  try {
			  	MailHelper.sendMail(sendTo, subject, valContent,attachPath);
			  	return 1;
			  } catch (Exception e) {
				  // Any failure, such as a bad address or a refused login, becomes 0 with no
				  // detail.
				  return 0;
			  }	
	}

	public static void main(String[] args) {
		// The empty attachPath means nothing is attached. Unlike sendMail above, a failure here
		// escapes as a RuntimeException.
		MailHelper.sendMail("user@mail.example","1","2","");
	}
}
