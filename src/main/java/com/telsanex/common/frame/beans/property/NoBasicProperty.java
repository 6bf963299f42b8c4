/*
 * Base for properties whose values are nested DynaBeans described by a DynaClass, the valueClass.
 * Subclasses decide how that DynaBean array is read and stored through getDynaBeanValues and
 * setDynaBeanValues. This class uses those two methods to reach into the nested class's own
 * property handlers when filling defaults, filling test values, writing XML and reading XML nodes.
 * setValueClass must be called before the defaults, test-value and XML-reading paths, because they
 * dereference valueClass.
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.exception.ConfigException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.dom4j.Element;

public abstract class NoBasicProperty extends AbstractDynaClassProperty
{

	
	/**
	 * Null until setValueClass is called; every nested bean created here is a newInstance of it.
	 */
	private DynaClass valueClass;

	public NoBasicProperty(String name)
	{
		super(name);
	}




	public NoBasicProperty(String name, Class type)
	{
		super(name, type);
	}


	public NoBasicProperty(String name, Class type, Class contentType)
	{
		super(name, type, contentType);
	}


	public DynaClass getValueClass()
	{
		return valueClass;
	}

	public void setValueClass(DynaClass valueClass)
	{
		this.valueClass = valueClass;
	}

	/**
	 * @param dynaUtil DynaBean
	 * @throws PosonException PosonException
	 */
	public void setDefaultValueIfNull(DynaBean dynaUtil)
			throws PosonException
	{

		// The map's values are cast to InterfaceHander, so each nested property must implement it.
		HashMap allP = this.getValueClass().getAllPropertys();
		InterfaceHander ith = null;


		DynaBean[] obvalue = this.getDynaBeanValues(dynaUtil);
		// With no nested bean yet, a fresh one is created so that defaults still have somewhere to
		// land. It is written back at the end, so even an array property ends up holding one
		// element.
		if (obvalue == null || obvalue.length == 0)
		{
			obvalue = new DynaBean[1];
			try
			{
				obvalue[0] = (DynaBean) this.getValueClass().newInstance();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new ConfigException("Config00001",
						"创建DynaBean实例错误", e);
			}
		}
		for (int i = 0; i < obvalue.length; i++)
		{
			DynaBean beans = obvalue[i];
			Iterator it = allP.values().iterator();
			while (it.hasNext())
			{
				ith = (InterfaceHander) it.next();

				// Each nested handler fills its own nulls; a nested bean property recurses through
				// this same method.
				ith.setDefaultValueIfNull(beans);
			}

		}

		this.setDynaBeanValues(dynaUtil, obvalue);

	}

	/**
	 * Follows the same steps as setDefaultValueIfNull, with test values in place of defaults.
	 */
	public void setTestValueIfNull(DynaBean dynaUtil) throws PosonException
	{
		HashMap map = getValueClass().getAllPropertys();
		InterfaceHander ith = null;
		DynaBean[] beanValues = getDynaBeanValues(dynaUtil);
		DynaBean beans;
		if (beanValues == null || beanValues.length == 0)
		{
			beanValues = new DynaBean[1];
			try
			{
				beanValues[0] = (DynaBean) this.getValueClass().newInstance();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new ConfigException("Config00001",
						"创建DynaBean实例错误", e);
			}
		}


		for (int i = 0; i < beanValues.length; i++)
		{
			beans = beanValues[i];
			Iterator it = map.values().iterator();
			while (it.hasNext())
			{
				ith = (InterfaceHander) it.next();
				ith.setTestValueIfNull(beans);

			}

		}
		this.setDynaBeanValues(dynaUtil, beanValues);

	}
	/**
	 * Nested beans are written the same way for input and output XML.
	 */
	public Element[] buildInXml(DynaBean dynaUtil, Element parentElement)
	throws PosonException {
		return buildOutXml(dynaUtil,parentElement);
	}

	public Element[] buildOutXml(DynaBean dynaUtil, Element parentElement)
	throws PosonException {

      DynaBean[] values= getDynaBeanValues(dynaUtil);
    // No values gives null, not an empty array.
    if(values==null||values.length<=0)
	{
		return null;
	}
	else
	{
		List elements = new ArrayList(values.length);
		Element e = null;
		for (int i = 0; i < values.length; i++)
		{
			// Each value becomes a sibling child of parentElement; the returned array holds those
			// same elements.
			e = buildOneValue(parentElement,values[i]);
			elements.add(e);
		}
		Element[] es = new Element[elements.size()];
		elements.toArray(es);
		return es;
	}

	}

	protected Element buildOneValue(Element parentElement,DynaBean value) throws PosonException
	{
		Element e = null;
		e = parentElement.addElement(this.getName());

		// The attribute names come from NameSpaceDefine; the values are the array flag and the
		// subclass's type tag.
		e.addAttribute(NameSpaceDefine.getNameDefine("ProperyArray"),
				this.isArray() ? "true" : "false");
		e.addAttribute(NameSpaceDefine.getNameDefine("PropertyValueTyp"),
				this.getNameSpace());


		// Iterates the properties of each value's own DynaClass, not valueClass. Each one is cast
		// to InterfaceHander and appends its own child elements under e.
		DynaClass cClass= (DynaClass)value.getDynaClass();
		DynaProperty[] cDpp = cClass.getDynaProperties();
		InterfaceHander ifh=null;
		for (int j = 0; j < cDpp.length; j++)
		{
			ifh = (InterfaceHander)cDpp[j];
			ifh.buildOutXml(value,e);
		}
		return e;
	}

	public void setValueFromXml(DynaBean dynaUtil,
			DefaultConfigurationNode[] value) throws PosonException
	{
		// Null or empty input leaves the property untouched.
		if (value == null || value.length == 0)
		{
			return;
		}
		else
		{
			// Array properties get one DynaBean per node. A single-valued property parses only the
			// first node, so 3 nodes give DynaBean[1] built from node 0.
			if (this.isArray())
			{
				dynaUtil.set(this.getName(), new DynaBean[value.length]);
				for (int k = 0; k < value.length; k++)
				{

					dynaUtil.set(this.getName(), k,
							this.parserNodeToValue(value[k]));
				}
			}
			else
			{
				dynaUtil.set(this.getName(), new DynaBean[1]);
				dynaUtil.set(this.getName(), 0,
						this.parserNodeToValue(value[0]));
			}
		}

	}

	protected Object parserNodeToValue(DefaultConfigurationNode value)throws PosonException
	{
		DynaBean inBean = null;
		try
		{
			inBean = (DynaBean) this.getValueClass().newInstance();
		}
		catch (Exception e)
		{
			throw new ConfigException("Config00001",
					"创建DynaBean实例错误", e);
		}
		DynaProperty[] cDyp = this.getValueClass().getDynaProperties();
		List valuesnode =null;
		DefaultConfigurationNode[] nodes= null;
		String name ;
		for(int j=0;j<cDyp.length;j++)
		{
			name = cDyp[j].getName();
			// Matches child nodes named after the nested property. When there are none, an empty
			// array is passed on, and each handler decides what to do with it.
			valuesnode = value.getChildren(name);
			nodes = new DefaultConfigurationNode[valuesnode.size()];
			valuesnode.toArray(nodes);
			InterfaceHander ifh = (InterfaceHander)cDyp[j];
			ifh.setValueFromXml(inBean,nodes);
		}
		return inBean;
	}

    /**
     * Gives the first nested bean, or null when there is none.
     */
    public DynaBean getSingerDyanBean(DynaBean dynaUtil) throws PosonException{
        DynaBean[] aa=this.getDynaBeanValues(dynaUtil);
        if(aa ==null|| aa.length==0){
        	return null;
        }
        return aa[0];
    }

	public abstract DynaBean[] getDynaBeanValues(DynaBean dynaUtil) throws PosonException;



	public abstract void setDynaBeanValues(DynaBean dynaUtil,DynaBean[] values) throws PosonException ;
}
