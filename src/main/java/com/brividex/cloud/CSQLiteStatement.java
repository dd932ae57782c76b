/*
 * Wraps a native SQL statement. Parameters are bound by index with the SetParam methods. Execute
 * and Next act on the statement, and row values are read either by column index through the
 * ColumnAs methods or by field name through the FieldAs methods; GetColumnIndex and GetFieldName
 * translate between the two. Errors are read afterwards with HasErrors and GetErrors. Statements
 * from CSQLiteDatabase.Query are non-owning wrappers, while the public constructor creates an
 * owning one.
 */
package com.brividex.cloud;

public class CSQLiteStatement {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CSQLiteStatement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CSQLiteStatement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A non-owning statement skips the native delete and only has its pointer zeroed, so later calls
   * on it reach the native layer with zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CSQLiteStatement(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean Execute() {
    return cloudJNI.CSQLiteStatement_Execute(swigCPtr, this);
  }

  public boolean Next() {
    return cloudJNI.CSQLiteStatement_Next(swigCPtr, this);
  }

  public boolean HasData() {
    return cloudJNI.CSQLiteStatement_HasData(swigCPtr, this);
  }

  /**
   * Each SetParam method passes the index unchanged to the native call, which returns the boolean
   * result.
   */
  public boolean SetParamNull(int nIndex) {
    return cloudJNI.CSQLiteStatement_SetParamNull(swigCPtr, this, nIndex);
  }

  public boolean SetParamBool(int nIndex, boolean value) {
    return cloudJNI.CSQLiteStatement_SetParamBool(swigCPtr, this, nIndex, value);
  }

  public boolean SetParamInt(int nIndex, int value) {
    return cloudJNI.CSQLiteStatement_SetParamInt(swigCPtr, this, nIndex, value);
  }

  public boolean SetParamInt64(int nIndex, long value) {
    return cloudJNI.CSQLiteStatement_SetParamInt64(swigCPtr, this, nIndex, value);
  }

  public boolean SetParamReal(int nIndex, double value) {
    return cloudJNI.CSQLiteStatement_SetParamReal(swigCPtr, this, nIndex, value);
  }

  public boolean SetParamString(int nIndex, String value) {
    return cloudJNI.CSQLiteStatement_SetParamString(swigCPtr, this, nIndex, value);
  }

  public long ColumnAsInt64(int column) {
    return cloudJNI.CSQLiteStatement_ColumnAsInt64(swigCPtr, this, column);
  }

  public double ColumnAsReal(int column) {
    return cloudJNI.CSQLiteStatement_ColumnAsReal(swigCPtr, this, column);
  }

  public boolean HasErrors() {
    return cloudJNI.CSQLiteStatement_HasErrors(swigCPtr, this);
  }

  public String GetErrors() {
    return cloudJNI.CSQLiteStatement_GetErrors(swigCPtr, this);
  }

  public int GetColumnIndex(String columnName) {
    return cloudJNI.CSQLiteStatement_GetColumnIndex(swigCPtr, this, columnName);
  }

  public String GetFieldName(int nIndex) {
    return cloudJNI.CSQLiteStatement_GetFieldName(swigCPtr, this, nIndex);
  }

  /**
   * Takes both a column index and a field name and passes both to the native check.
   */
  public boolean CheckColumnType(int column, String fieldName) {
    return cloudJNI.CSQLiteStatement_CheckColumnType(swigCPtr, this, column, fieldName);
  }

  /**
   * The FieldAs readers look values up by name, so a renamed column changes which value they read
   * without any change here.
   */
  public int FieldAsInt32(String fieldName) {
    return cloudJNI.CSQLiteStatement_FieldAsInt32(swigCPtr, this, fieldName);
  }

  public long FieldAsInt64(String fieldName) {
    return cloudJNI.CSQLiteStatement_FieldAsInt64(swigCPtr, this, fieldName);
  }

  public double FieldAsDouble(String fieldName) {
    return cloudJNI.CSQLiteStatement_FieldAsDouble(swigCPtr, this, fieldName);
  }

  public String FieldAsString(String fieldName) {
    return cloudJNI.CSQLiteStatement_FieldAsString(swigCPtr, this, fieldName);
  }

  public String FieldAsDate(String fieldName) {
    return cloudJNI.CSQLiteStatement_FieldAsDate(swigCPtr, this, fieldName);
  }

  public String FieldAsDateTime(String fieldName) {
    return cloudJNI.CSQLiteStatement_FieldAsDateTime(swigCPtr, this, fieldName);
  }

  public boolean FieldAsBool(String fieldName) {
    return cloudJNI.CSQLiteStatement_FieldAsBool(swigCPtr, this, fieldName);
  }

  public short FieldAsInt16(String fieldName) {
    return cloudJNI.CSQLiteStatement_FieldAsInt16(swigCPtr, this, fieldName);
  }

  public String GetStatement() {
    return cloudJNI.CSQLiteStatement_GetStatement(swigCPtr, this);
  }

  /**
   * debugInfo is a Java array passed as it is, so the native side can place text in it.
   */
  public boolean EndReadingRow(String[] debugInfo) {
    return cloudJNI.CSQLiteStatement_EndReadingRow(swigCPtr, this, debugInfo);
  }

  /**
   * A null stream becomes a zero pointer through getCPtr.
   */
  public boolean SetParamBlob(int nIndex, CStreamBase value) {
    return cloudJNI.CSQLiteStatement_SetParamBlob(swigCPtr, this, nIndex, CStreamBase.getCPtr(value), value);
  }

  /**
   * Unlike most readers here this returns an int from the native call, and the bytes are handled
   * through the given stream.
   */
  public int ColumnAsBlob(int column, CStreamBase value) {
    return cloudJNI.CSQLiteStatement_ColumnAsBlob(swigCPtr, this, column, CStreamBase.getCPtr(value), value);
  }

  /**
   * Builds an owning statement whose native object is freed by delete or finalize.
   */
  public CSQLiteStatement() {
    this(cloudJNI.new_CSQLiteStatement(), true);
  }

}
