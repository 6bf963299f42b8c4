/*
 * Turns the "rows" of a query answer bean into an in-memory, forward-moving cursor modelled on a
 * JDBC result set. The constructor copies each row's "column" children into a map from column name
 * to string value, and records the column names once. next moves to the following row map, and the
 * getObject overloads read from it. The typed getters convert that string and return a default
 * when the value is null. beforeFirst rewinds so the rows can be read again.
 */
package com.telsanex.common.util2;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.util.DateUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class DbSimpleQueryResult
{
  /**
   * One map per row, in answer order; index is the current position, -1 before the first next
   * call.
   */
  private List list = new ArrayList();
  private int rowSize = 0;
  private List metaDate = new ArrayList();
  private int columnSize = 0;
  private int index = -1;
  /**
   * Starts empty, so getters called before next return their defaults, though the column index or
   * name must still exist in metaDate.
   */
  private Map currentRow = new HashMap();

  private DbSimpleQueryResult()
  {
  }

  public DbSimpleQueryResult(DynaBeanPoson outBean)
    throws PosonException
  {
    if (outBean == null) {
      throw new PosonException("100001", "传入的参数不能为null");
    }

    DynaBean[] rows = outBean.getDynaBeanValueByAliasName("rows");

    // No rows leaves every count at 0, so next returns false at once.
    if ((rows == null) || (rows.length <= 0)) {
      return;
    }

    DynaBean[] columns = (DynaBean[])null;

    DynaBeanPoson column = null;

    Map row = null;

    int length = rows.length;
    String columnName = "";
    for (int i = 0; i < length; ++i)
    {
      columns = ((DynaBeanPoson)rows[i]).getDynaBeanValueByAliasName("column");

      int len = columns.length;

      row = new HashMap();
      for (int j = 0; j < len; ++j)
      {
        column = (DynaBeanPoson)columns[j];

        columnName = column.getSingerValueByAliasName("name");

        // column names are taken from the first row only
        if (this.rowSize == 0) {
          ++this.columnSize;
          this.metaDate.add(columnName);
        }
        // A name that appears only in a later row is stored in that row's map but not in metaDate,
        // so lookups by that name throw.
        row.put(columnName, column.getSingerValueByAliasName("value"));
      }

      ++this.rowSize;
      this.list.add(row);
    }
  }

  public void beforeFirst()
  {
    this.index = -1;
  }

  public boolean getBoolean(int columnIndex) throws PosonException {
    Object obj = getObject(columnIndex);
    if (obj != null) {
      // parseBoolean gives true only for "true" in any letter case; other text and missing values
      // give false.
      return Boolean.parseBoolean((String)obj);
    }
    return false;
  }

  public boolean getBoolean(String columnName)
    throws PosonException
  {
    Object obj = getObject(columnName);
    if (obj != null) {
      return Boolean.parseBoolean((String)obj);
    }
    return false;
  }

  public Date getDate(int columnIndex)
    throws PosonException, ParseException
  {
    Object obj = getObject(columnIndex);
    if (obj != null)
    {
      // The string is parsed by DateUtil.convertStringToDate and its milliseconds wrapped in
      // java.sql.Date; the Time and Timestamp getters follow the same steps.
      return new Date(DateUtil.convertStringToDate((String)obj).getTime());
    }
    return null;
  }

  public Date getDate(String columnName)
    throws PosonException, ParseException
  {
    Object obj = getObject(columnName);
    if (obj != null)
    {
      return new Date(DateUtil.convertStringToDate((String)obj).getTime());
    }
    return null;
  }

  public int getInt(int columnIndex)
    throws PosonException
  {
    Object obj = getObject(columnIndex);
    if (obj != null) {
      // A null value gives 0 instead of going to StringUtil.strToInt; getLong does the same with
      // 0L.
      return StringUtil.strToInt((String)obj);
    }
    return 0;
  }

  public int getInt(String columnName)
    throws PosonException
  {
    Object obj = getObject(columnName);
    if (obj != null) {
      return StringUtil.strToInt((String)obj);
    }
    return 0;
  }

  public long getLong(int columnIndex)
    throws PosonException
  {
    Object obj = getObject(columnIndex);
    if (obj != null) {
      return StringUtil.strToLong((String)obj);
    }
    return 0L;
  }

  public long getLong(String columnName)
    throws PosonException
  {
    Object obj = getObject(columnName);
    if (obj != null) {
      return StringUtil.strToLong((String)obj);
    }
    return 0L;
  }

  /**
   * Returns the same list the lookups use, not a copy.
   */
  public List getColunmList() {
    return this.metaDate;
  }

  public Object getObject(int columnIndex)
    throws PosonException
  {
    // Indexes are 1-based as in JDBC: with columns [ID, NAME], index 1 reads ID, while 0 and 3
    // throw.
    if ((columnIndex <= 0) || (columnIndex > this.columnSize)) {
      throw new PosonException("100001", "第" + columnIndex + "个字段不存在");
    }

    return this.currentRow.get((String)this.metaDate.get(columnIndex - 1));
  }

  public Object getObject(String columnName)
    throws PosonException
  {
    // The name is upper-cased before lookup, so it matches only names delivered in upper case:
    // "id" finds a column named ID but never one named "id".
    columnName = columnName.toUpperCase();
    if (this.metaDate.contains(columnName))
    {
      return this.currentRow.get(columnName);
    }
    throw new PosonException("100001", "字段" + columnName + "不存在");
  }

  /**
   * Total row count, not the cursor position.
   */
  public int getRow()
  {
    return this.rowSize;
  }

  public String getString(int columnIndex)
    throws PosonException
  {
    Object obj = getObject(columnIndex);
    if (obj != null) {
      // A null value comes back as an empty string, never null.
      return (String)obj;
    }
    return "";
  }

  public String getString(String columnName)
    throws PosonException
  {
    Object obj = getObject(columnName);
    if (obj != null) {
      return (String)obj;
    }
    return "";
  }

  public Time getTime(int columnIndex)
    throws PosonException, ParseException
  {
    Object obj = getObject(columnIndex);
    if (obj != null) {
      return new Time(DateUtil.convertStringToDate((String)obj).getTime());
    }
    return null;
  }

  public Time getTime(String columnName)
    throws PosonException, ParseException
  {
    Object obj = getObject(columnName);
    if (obj != null) {
      return new Time(DateUtil.convertStringToDate((String)obj).getTime());
    }
    return null;
  }

  public Timestamp getTimestamp(int columnIndex)
    throws PosonException, ParseException
  {
    Object obj = getObject(columnIndex);
    if (obj != null) {
      return new Timestamp(DateUtil.convertStringToDate((String)obj).getTime());
    }
    return null;
  }

  public Timestamp getTimestamp(String columnName)
    throws PosonException, ParseException
  {
    Object obj = getObject(columnName);
    if (obj != null) {
      return new Timestamp(DateUtil.convertStringToDate((String)obj).getTime());
    }
    return null;
  }

  public boolean next()
  {
    // With three rows, next moves index from -1 to 0, 1 and 2, then returns false and leaves
    // currentRow on the last row.
    if ((this.rowSize <= 0) || (this.index >= this.rowSize - 1)) {
      return false;
    }
    ++this.index;
    this.currentRow = ((Map)this.list.get(this.index));

    return true;
  }
}
