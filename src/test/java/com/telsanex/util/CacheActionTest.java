/*
 * Checks that the cache page can clear a region and reload one key, so that changes made directly
 * in the database become visible. rename writes the DbSimpleQuery function's name with plain SQL,
 * which the cached app configuration does not see, and ConfigCache reads show whether the cache
 * still holds the old object. After each test the name is restored and the appConfig region is
 * cleared, so the next test starts from the database value.
 */
package com.telsanex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppClient;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.util.dbUtil.SessionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.jcs.JCS;
import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

/** The cache page (/admin/cache/List.do): its regions from cache.properties, clearing a region, reloading a key. */
public class CacheActionTest {

	/**
	 * Runs the update on the Hibernate session's connection and commits it itself, then closes the
	 * session in finally.
	 */
	private static void rename(String name) throws Exception {
		Session s = SessionFactory.currentSession();
		try {
			Connection c = s.connection();
			PreparedStatement ps = c.prepareStatement("update FRAME_TB_FP_FUNCTION_INFO set FUNCTION_NAME=? where APP_KEY='DbSimpleQuery'");
			ps.setString(1, name);
			ps.executeUpdate();
			c.commit();
		} finally {
			SessionFactory.closeSession();
		}
	}

	@After
	public void restore() throws Exception {
		// The first test asserts this name on its first read, so it must be both in the database
		// and in a cleared cache.
		rename("通用数据库操作");
		JCS.getInstance("appConfig").clear();
	}

	@Test
	public void clearingARegionMakesTheNextReadComeFromTheDatabase() throws Exception {
		assertEquals("通用数据库操作", ConfigCache.getAppImp("DbSimpleQuery").getName());
		rename("changed in the database");
		// The changed row is not seen, because the object is still served from the appConfig
		// region.
		assertEquals("通用数据库操作", ConfigCache.getAppImp("DbSimpleQuery").getName());

		WebAppClient admin = WebAppClient.admin();
		assertTrue(admin.get("/User/main.jsp").contains("/admin/cache/List.do\" target=\"mainFrame\">缓存管理"));
		String list = admin.get("/admin/cache/List.do");
		assertTrue(list, list.contains("appConfig") && list.contains("App configs, App parameter XML")
				&& list.contains("app_DbSimpleQuery") && list.contains("itConfig"));
		// The region is named in the Areaname parameter; the reply names the region that was
		// cleared.
		String cleared = admin.post("/admin/cache/Clear.do", "Areaname", "appConfig");
		assertTrue(cleared, cleared.contains("appConfig"));

		assertEquals("changed in the database", ConfigCache.getAppImp("DbSimpleQuery").getName());
	}

	@Test
	public void reloadingAKeyReadsItsObjectAgain() throws Exception {
		// Loads the object into the cache first, so the rename below only shows after the reload.
		ConfigCache.getAppImp("DbSimpleQuery");
		rename("reloaded from the database");

		// The key within the appConfig region is app_ followed by the app key.
		String page = WebAppClient.admin().get("/admin/cache/Reload.do?cacheName=appConfig&key=app_DbSimpleQuery");
		assertTrue(page, page.contains("已重新加载"));

		assertEquals("reloaded from the database", ConfigCache.getAppImp("DbSimpleQuery").getName());
	}
}
