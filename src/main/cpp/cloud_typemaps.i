// Typemaps of cloud.i: how C++ parameter types become the Java types of cloudJNI (String, String[], int[], byte[] ...).
//
//   C++ declaration in a .i file          Java (cloudJNI)   behaviour
//   std::string / const std::string &     String            null -> "", real UTF-8 both ways; returns never null
//   std::string &OUTPUT                   String[]          reads [0] in (null -> ""), always writes [0] back (never null)
//   const std::vector<std::string> &      String[]          whole array in (null -> empty, null element -> "")
//   int &OUTPUT, bool &OUTPUT, long long &OUTPUT   int[], boolean[], long[]   SWIG typemaps.i: [0] written back
//   CByteSpan                             byte[]            elements + length; copied back to Java on every return
//   CJavaDate &OUTPUT                     Date[]            [0] gets a new java.util.Date when the call set valid, else is left
//   anything else by pointer/reference    long + proxy      SWIG default (jargN, jargN_)

%include "typemaps.i"
%include "std_string.i"

%{
#include "CloudJni.h"
#include "CloudTypes.h"
%}

// std::string in/out through cloud_jni (null-safe; NewStringUTF would reject non-modified UTF-8).
%typemap(in) std::string %{ $1 = cloud_jni::ToStd(jenv, $input); %}
%typemap(in) const std::string & ($*1_ltype temp) %{ temp = cloud_jni::ToStd(jenv, $input); $1 = &temp; %}
%typemap(out) std::string %{ $result = cloud_jni::ToJava(jenv, $1); %}
%typemap(out) const std::string & %{ $result = cloud_jni::ToJava(jenv, *$1); %}

// std::string &OUTPUT <-> String[]
%typemap(jni) std::string &OUTPUT "jobjectArray"
%typemap(jtype) std::string &OUTPUT "String[]"
%typemap(jstype) std::string &OUTPUT "String[]"
%typemap(javain) std::string &OUTPUT "$javainput"
%typemap(in) std::string &OUTPUT (std::string temp) {
  if ($input && jenv->GetArrayLength($input) > 0) {
    jstring first = (jstring)jenv->GetObjectArrayElement($input, 0);
    temp = cloud_jni::ToStd(jenv, first);
    if (first) jenv->DeleteLocalRef(first);
  }
  $1 = &temp;
}
%typemap(argout) std::string &OUTPUT %{ cloud_jni::SetFirst(jenv, $input, temp$argnum); %}
%typemap(freearg) std::string &OUTPUT ""

// const std::vector<std::string> & <- String[]
%typemap(jni) const std::vector<std::string> & "jobjectArray"
%typemap(jtype) const std::vector<std::string> & "String[]"
%typemap(jstype) const std::vector<std::string> & "String[]"
%typemap(javain) const std::vector<std::string> & "$javainput"
%typemap(in) const std::vector<std::string> & (std::vector<std::string> temp) %{
  temp = cloud_jni::ToStdVector(jenv, $input);
  $1 = &temp;
%}

// CByteSpan <-> byte[]
%feature("novaluewrapper") CByteSpan;
%typemap(jni) CByteSpan "jbyteArray"
%typemap(jtype) CByteSpan "byte[]"
%typemap(jstype) CByteSpan "byte[]"
%typemap(javain) CByteSpan "$javainput"
%typemap(in) CByteSpan (cloud_jni::ByteArrayPin pin) %{ if (!pin.Pin(jenv, $input, $1)) return $null; %}

// CJavaDate &OUTPUT -> Date[] (java.util.Date from milliseconds since the epoch)
%typemap(jni) CJavaDate &OUTPUT "jobjectArray"
%typemap(jtype) CJavaDate &OUTPUT "Date[]"
%typemap(jstype) CJavaDate &OUTPUT "Date[]"
%typemap(javain) CJavaDate &OUTPUT "$javainput"
%typemap(in) CJavaDate &OUTPUT (CJavaDate temp) %{ $1 = &temp; %}
%typemap(argout) CJavaDate &OUTPUT {
  if (temp$argnum.valid && $input && jenv->GetArrayLength($input) > 0) {
    jclass cls = jenv->FindClass("java/util/Date");
    jmethodID ctor = cls ? jenv->GetMethodID(cls, "<init>", "(J)V") : 0;
    jobject date = ctor ? jenv->NewObject(cls, ctor, (jlong)temp$argnum.millis) : 0;
    if (date) {
      jenv->SetObjectArrayElement($input, 0, date);
      jenv->DeleteLocalRef(date);
    }
    if (cls) jenv->DeleteLocalRef(cls);
  }
}

// A method called through a deleted proxy (address 0) throws NullPointerException instead of crashing.
%typemap(check) SWIGTYPE *self %{
  if (!$1) {
    SWIG_JavaThrowException(jenv, SWIG_JavaNullPointerException, "native object already deleted");
    return $null;
  }
%}

// No C++ exception crosses JNI: each wrapped call turns one into a Java RuntimeException.
%exception {
  try {
    $action
  } catch (const std::exception &e) {
    SWIG_JavaThrowException(jenv, SWIG_JavaRuntimeException, e.what());
    return $null;
  } catch (...) {
    SWIG_JavaThrowException(jenv, SWIG_JavaRuntimeException, "native exception");
    return $null;
  }
}
