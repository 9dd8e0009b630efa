/*
 * Three public entry points hand any SQL text to one private runner, which opens and closes its
 * own JDBC connection on every call.
 */
package com.alveno.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlHelper {
	//新增
	public static int insert(String sqlConnectionUrl, String username, String password, String sql) {
		// Nothing checks the statement kind; the insert, update and delete methods differ only in
		// name.
		return executeUpdate(sqlConnectionUrl, username, password, sql);
	}

	//修改
	public static int update(String sqlConnectionUrl, String username, String password, String sql) {
		return executeUpdate(sqlConnectionUrl, username, password, sql);
	}

	//删除
	public static int delete(String sqlConnectionUrl, String username, String password, String sql) {
		return executeUpdate(sqlConnectionUrl, username, password, sql);
	}

	/**
	 * Runs the caller's SQL as given and returns the rows it changed; an SQLException is printed
	 * and 0 returned.
	 */
	private static int executeUpdate(String sqlConnectionUrl, String username, String password, String sql) {
		try (Connection conn = DriverManager.getConnection(sqlConnectionUrl, username, password);
				Statement stmt = conn.createStatement()) {
			// Statements that return nothing, such as CREATE TABLE, report 0.
			return stmt.executeUpdate(sql);
		} catch (SQLException e) {
			e.printStackTrace();
			// A failure therefore looks the same as a statement that changed no rows.
			return 0;
		}
	}
}
