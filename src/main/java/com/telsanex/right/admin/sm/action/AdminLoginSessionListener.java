/*
 * Writes the logout side of the login log. When the CURRENT_LOGIN_USER session attribute is
 * removed, the record id that AdminLoginService stored as SESSION_ID is passed to
 * AdminLoginLogService.logoutLog; the added and replaced callbacks do nothing.
 */
package com.telsanex.right.admin.sm.action;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdminLoginSessionListener implements HttpSessionAttributeListener
{

	static final Log logger = LogFactory.getLog( AdminLoginSessionListener.class );

	public void attributeAdded(HttpSessionBindingEvent evnt)
	{
		// do nothing now
	}

	public void attributeRemoved(HttpSessionBindingEvent evnt) {
		String name = evnt.getName();
		if ("CURRENT_LOGIN_USER".equals( name )) { //$NON-NLS-1$
			HttpSession session = evnt.getSession();
			String id = (String)session.getAttribute( "SESSION_ID" );
			if (StringUtils.isNotBlank( id )) {
				AdminLoginLogService s = new AdminLoginLogService();
				try {
					s.logoutLog( id );
					// Removing SESSION_ID after the update stops a later removal of
					// CURRENT_LOGIN_USER from closing the same record twice. On failure only the
					// message is logged.
					session.removeAttribute( "SESSION_ID" );
				} catch (Exception e) {
					logger.error( "监听器更新用户登录时间时出错：" + e.getMessage() );
				}
			}

		}
	}

	public void attributeReplaced(HttpSessionBindingEvent evnt)
	{
		// do nothing now
	}

}
