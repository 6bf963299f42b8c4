/*
 * Role data access: a batch delete by role id on the session's JDBC connection, and the paged role
 * list built with Hibernate Criteria.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.right.admin.sm.entity.FrameTbSmRole;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class TbSmRoleService extends BaseService {
	public TbSmRoleService(){}
    /**
     * All ids go into one batch, then the connection is committed directly. An empty array runs an
     * empty batch followed by a commit.
     */
    public void deleteObjects(String[] selectIDs) throws Exception
	{
    	PreparedStatement ps=null;
		Connection conn=this.getSession().connection();
		ps = conn.prepareStatement("delete from Tb_Sm_Role where role_typeid=?");
		for(int i=0;i<selectIDs.length;i++)
		{
		   ps.setString(1,selectIDs[i]);
		   ps.addBatch();
		}
		ps.executeBatch();
		conn.commit();
	}
	@Override
    protected Page QueryPage(BaseActionForm baseForm) throws Exception
    {    
	    TbSmRoleForm form = (TbSmRoleForm )baseForm;
	    Criteria query = this.getSession().createCriteria(FrameTbSmRole.class);
	    // A null or empty name means no name filter; otherwise the name is matched as a substring
	    // anywhere in RoleTypename.
	    if(form.getQueryRoleName() != null && !form.getQueryRoleName().equals("")) {
          query.add(Expression.like("RoleTypename", form.getQueryRoleName(), MatchMode.ANYWHERE));
       }
	    // The list is always limited to roles whose RoleCreator is the logged-in user.
	    query.add(Expression.eq("RoleCreator", CommonOper.getCurrentUserGH(baseForm.getRequest())));	 
	    Page hPage = new HibernatePage(query,form);
	    return hPage;
    }
    public static void main(String[] args) {
		
	}
}
