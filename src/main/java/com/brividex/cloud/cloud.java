/*
 * Static entry point to the native cloud library: it creates secrets objects, exposes native
 * string constants through getters, and converts between strings, native int codes and the enum
 * types. Parse methods turn a string into a native code and then into an enum with swigToEnum.
 * GetNiceName methods go the other way, sending an enum's swigValue to native code for a display
 * string. Nothing is cached, so each call reaches cloudJNI.
 */
package com.brividex.cloud;

public class cloud implements cloudConstants {
  public static ICloudSecrets CreateNewCloudSecrets() {
    // A zero address means no object was made and yields null. A non-zero one is wrapped without
    // ownership, so delete on it only forgets the address and never throws.
    long cPtr = cloudJNI.CreateNewCloudSecrets();
    return cPtr == 0L ? null : new ICloudSecrets(cPtr, false);
  }
  
  /**
   * Each getter reads the native constant on every call instead of keeping it in a Java field.
   */
  public static String getXCGLOBE_GLIDER_TYPE() { return cloudJNI.XCGLOBE_GLIDER_TYPE_get(); }
  
  public static String getXCGLOBE_GLIDER() { return cloudJNI.XCGLOBE_GLIDER_get(); }
  
  public static String getXCONTEST_GLIDER_NAME() { return cloudJNI.XCONTEST_GLIDER_NAME_get(); }
  
  public static String getXCONTEST_FAI_CLASS() { return cloudJNI.XCONTEST_FAI_CLASS_get(); }
  
  public static String getOLC_GLIDER_TYPE() { return cloudJNI.OLC_GLIDER_TYPE_get(); }
  
  public static String getDHVXC_CLASS() { return cloudJNI.DHVXC_CLASS_get(); }
  
  public static String getDHVXC_CERTIFICATION() { return cloudJNI.DHVXC_CERTIFICATION_get(); }
  
  public static String getDHVXC_START() { return cloudJNI.DHVXC_START_get(); }
  
  public static String getDHVXC_GLIDER() { return cloudJNI.DHVXC_GLIDER_get(); }
  
  public static String getDHVXC_BRAND() { return cloudJNI.DHVXC_BRAND_get(); }
  
  public static String getID_XCGLOBE() { return cloudJNI.ID_XCGLOBE_get(); }
  
  public static String getID_XCSOAR() { return cloudJNI.ID_XCSOAR_get(); }
  
  public static String getID_XCONTEST() { return cloudJNI.ID_XCONTEST_get(); }
  
  public static String getID_OLC() { return cloudJNI.ID_OLC_get(); }
  
  public static String getID_DHVXC() { return cloudJNI.ID_DHVXC_get(); }
  
  public static String getOLC_CLAIM_URL() { return cloudJNI.OLC_CLAIM_URL_get(); }
  
  public static eAircraftCategory ParseAircraftCategory(String category) {
    // The string goes to native code, and the int that comes back is mapped to an
    // eAircraftCategory; the other Parse methods take the same two steps for their own enums.
    return eAircraftCategory.swigToEnum(cloudJNI.ParseAircraftCategory(category));
  }
  
  public static eAircraftType ParseAircraftType(String type) {
    return eAircraftType.swigToEnum(cloudJNI.ParseAircraftType(type));
  }
  
  public static eContestantStatus ParseContestantStatus(String status) {
    return eContestantStatus.swigToEnum(cloudJNI.ParseContestantStatus(status));
  }
  
  public static ePointType ParsePointType(String type) {
    return ePointType.swigToEnum(cloudJNI.ParsePointType(type));
  }
  
  public static eObservationZoneType ParseObservationZoneType(String type) {
    return eObservationZoneType.swigToEnum(cloudJNI.ParseObservationZoneType(type));
  }
  
  public static eResultStatus ParseResultStatus(String status) {
    return eResultStatus.swigToEnum(cloudJNI.ParseResultStatus(status));
  }
  
  public static eTaskType ParseTaskType(String type) {
    return eTaskType.swigToEnum(cloudJNI.ParseTaskType(type));
  }
  
  public static eDistanceCalculation ParseDistanceCalculation(String type) {
    return eDistanceCalculation.swigToEnum(cloudJNI.ParseDistanceCalculation(type));
  }
  
  public static eUncompletedCalculation ParseUncompletedCalculation(String type) {
    return eUncompletedCalculation.swigToEnum(cloudJNI.ParseUncompletedCalculation(type));
  }
  
  public static String GetNiceNameAircraftCategory(eAircraftCategory category) {
    // A null category throws NullPointerException on swigValue before native code is reached, and
    // the same holds for every GetNiceName method.
    return cloudJNI.GetNiceNameAircraftCategory(category.swigValue());
  }
  
  public static String GetNiceNameAircraftType(eAircraftType type) {
    return cloudJNI.GetNiceNameAircraftType(type.swigValue());
  }
  
  public static String GetNiceNameContestantStatus(eContestantStatus status) {
    return cloudJNI.GetNiceNameContestantStatus(status.swigValue());
  }
  
  public static String GetNiceNamePointType(ePointType type) {
    return cloudJNI.GetNiceNamePointType(type.swigValue());
  }
  
  public static String GetNiceNameObservationZoneType(eObservationZoneType type) {
    return cloudJNI.GetNiceNameObservationZoneType(type.swigValue());
  }
  
  public static String GetNiceNameResultStatus(eResultStatus status) {
    return cloudJNI.GetNiceNameResultStatus(status.swigValue());
  }
  
  public static String GetNiceNameTaskType(eTaskType type) {
    return cloudJNI.GetNiceNameTaskType(type.swigValue());
  }
  
  public static String GetNiceNameDistanceCalculation(eDistanceCalculation type) {
    return cloudJNI.GetNiceNameDistanceCalculation(type.swigValue());
  }
  
  public static String GetNiceNameUncompletedCalculation(eUncompletedCalculation type) {
    return cloudJNI.GetNiceNameUncompletedCalculation(type.swigValue());
  }
  
  /**
   * eOudieType has a display-name lookup here but no matching Parse method in this class.
   */
  public static String GetNiceNameOudieType(eOudieType type) {
    return cloudJNI.GetNiceNameOudieType(type.swigValue());
  }
}
