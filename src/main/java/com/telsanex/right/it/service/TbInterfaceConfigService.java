/*
 * Backs the admin pages for interface configuration rows (FrameTbInterfaceConfig). QueryPage turns
 * the form's filters into a paged Hibernate criteria query. redeployedAsConfig evicts one
 * interface's cached config. copyZhengshiji calls Tozhengshiji.move1to2_it for each id and splits
 * the ids into copied ones and failures.
 */
package com.telsanex.right.it.service;

import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.common.frame.config.ItConfigManager;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.tools.helper.cfg.Tozhengshiji;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.it.action.TbInterfaceConfigForm;
import com.telsanex.right.it.entity.FrameTbInterfaceConfig;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class TbInterfaceConfigService extends BaseService {

	public static Logger log = Logger.getLogger(TbInterfaceConfigService.class);

	HttpServletRequest request;

	public TbInterfaceConfigService() {
		super();
	}

	public TbInterfaceConfigService(HttpServletRequest request) {
		super();
		this.request = request;
	}

	// 按接口Id, 接口编码, 接口名称查询并生成分页对象
	public Page QueryPage(TbInterfaceConfigForm form) throws Exception {
		Criteria query = getSession().createCriteria(FrameTbInterfaceConfig.class);
		// The Id filter applies only to a positive id; null, 0 or a negative id leaves every id
		// eligible.
		if (form.getQueryId() != null && form.getQueryId().intValue() > 0) {
			query.add(Expression.eq("Id", form.getQueryId()));
		}
		// MatchMode.ANYWHERE gives a substring match, so code "abc" becomes LIKE '%abc%'; the
		// filters combine by AND.
		if (!StringUtil.isEmpty(form.getQueryInterfaceCode())) {
			query.add(Expression.like("InterfaceCode", form.getQueryInterfaceCode(), MatchMode.ANYWHERE));
		}
		if (!StringUtil.isEmpty(form.getQueryInterfaceName())) {
			query.add(Expression.like("InterfaceName", form.getQueryInterfaceName(), MatchMode.ANYWHERE));
		}
		return new HibernatePage(query, form);
	}

	/*
	 * 重新部署接口: 清除该接口的缓存服务, 下次调用时重新读取数据库配置
	 */
	public void redeployedAsConfig(TbInterfaceConfigForm form) throws Exception {
		// The cache key is the interface code read from the stored row, so only the form's id
		// matters here.
		FrameTbInterfaceConfig cfg = (FrameTbInterfaceConfig) getHibernateTemplate().loadAndInit(
				FrameTbInterfaceConfig.class, form.getId());
		ConfigCacheHelper.removeVObj(cfg.getInterfaceCode(), ItConfigManager.class);
	}

	/*
	 * 将接口配置及其初始化参数拷贝到正式机(dbframe2); 返回拷贝了的接口Id, 其余接口的原因写入reasons
	 */
	public Integer[] copyZhengshiji(Integer[] ids, StringBuffer reasons) {
		List copied = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			String result = Tozhengshiji.move1to2_it(String.valueOf(ids[i]));
			log.info(result);
			// An id counts as copied only if the returned text ends exactly with its delete
			// statement, trailing space and newline included; id 7 needs "...asId=7 \n". Otherwise
			// the whole text goes to reasons, prefixed by "; ".
			if (result.endsWith("delete from frame_tb_Interface_config where asId=" + ids[i] + " \n"))
				copied.add(ids[i]);
			else
				reasons.append("; ").append(result);
		}
		// Copied ids keep input order, and an empty ids array yields an empty array.
		return (Integer[]) copied.toArray(new Integer[copied.size()]);
	}
}
