/*
 * Copies a SQL query's result into a new .xls file through JDBC and Apache POI, and lets any
 * failure propagate to the caller.
 */
package com.alveno.common;

import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelHelper {
	/**
	 * 导出查询结果到xls：第一行为列名，之后每条记录一行，值均为文本（NULL为空单元格）
	 */
	public void ExportExcel(String sqlConnectionUrl, String username, String password, String sql,
			String xlsFileName) throws Exception {
		// These resources open in this order and close in reverse, so a failing query throws
		// before the output file is created or truncated.
		try (Connection conn = DriverManager.getConnection(sqlConnectionUrl, username, password);
				ResultSet rs = conn.createStatement().executeQuery(sql);
				HSSFWorkbook wb = new HSSFWorkbook();
				FileOutputStream out = new FileOutputStream(xlsFileName)) {
			ResultSetMetaData md = rs.getMetaData();
			HSSFSheet sheet = wb.createSheet();
			HSSFRow row = sheet.createRow(0);
			for (int i = 1; i <= md.getColumnCount(); i++) {
				// JDBC columns start at 1 and POI cells start at 0.
				row.createCell(i - 1).setCellValue(md.getColumnLabel(i));
			}
			while (rs.next()) {
				// Each record is appended below the last row; after the header that is row 1, so
				// two records end at row index 2.
				row = sheet.createRow(sheet.getLastRowNum() + 1);
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.createCell(i - 1).setCellValue(rs.getString(i));
				}
			}
			wb.write(out);
		}
	}
}
