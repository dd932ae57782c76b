/*
 * Wraps a native SQLite database handle created from an eSQLiteErrors value, which is passed as
 * its numeric value. After loading from a file, directly or into memory, it runs SQL with string
 * parameters, inserts rows from a CSQLiteKeyValuePairList, and can copy the data to a file. It has
 * no base class and keeps its own pointer and ownership flag.
 */
package com.brividex.cloud;

public class CSQLiteDatabase {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CSQLiteDatabase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CSQLiteDatabase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native delete and zeroing the pointer after it makes repeated
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CSQLiteDatabase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CSQLiteDatabase(eSQLiteErrors error) {
    this(cloudJNI.new_CSQLiteDatabase(error.swigValue()), true);
  }

  public boolean LoadFromFile(String fileName) {
    return cloudJNI.CSQLiteDatabase_LoadFromFile(swigCPtr, this, fileName);
  }

  public boolean LoadToMemoryFromFile(String fileName) {
    return cloudJNI.CSQLiteDatabase_LoadToMemoryFromFile(swigCPtr, this, fileName);
  }

  public boolean Execute(String sql, String[] params) {
    return cloudJNI.CSQLiteDatabase_Execute(swigCPtr, this, sql, params);
  }

  /**
   * The statement is wrapped with the ownership flag false, so its delete only zeroes the pointer;
   * a zero result yields null.
   */
  public CSQLiteStatement Query(String sql, String[] params) {
    long cPtr = cloudJNI.CSQLiteDatabase_Query(swigCPtr, this, sql, params);
    return (cPtr == 0) ? null : new CSQLiteStatement(cPtr, false);
  }

  /**
   * id and filter are Java arrays handed to the native call as they are, so values can come back
   * through them.
   */
  public boolean Insert(String table, CSQLiteKeyValuePairList keyValues, String keyId, long[] id, String[] filter) {
    return cloudJNI.CSQLiteDatabase_Insert(swigCPtr, this, table, CSQLiteKeyValuePairList.getCPtr(keyValues), keyValues, keyId, id, filter);
  }

  public long LastRowID() {
    return cloudJNI.CSQLiteDatabase_LastRowID(swigCPtr, this);
  }

  public boolean CopyToFile(String fileName) {
    return cloudJNI.CSQLiteDatabase_CopyToFile(swigCPtr, this, fileName);
  }

}
