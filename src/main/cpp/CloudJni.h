// JNI helpers used by the SWIG typemaps and by native code that talks to Java: string conversion (null-safe, real UTF-8 both ways).
#pragma once
#include <jni.h>
#include <string>
#include <vector>

#include "CloudTypes.h"

namespace cloud_jni {

// Java String -> UTF-8 (surrogate pairs joined, lone surrogates kept as 3-byte sequences). null -> "".
std::string ToStd(JNIEnv *env, jstring s);

// UTF-8 -> Java String. Bytes that are not valid UTF-8 become the char of the same value (0..255),
// so binary text survives as Latin-1. Never returns null unless the JVM is out of memory.
jstring ToJava(JNIEnv *env, const std::string &s);

// Java String[] -> vector (null array -> empty, null elements -> "").
std::vector<std::string> ToStdVector(JNIEnv *env, jobjectArray a);

// Writes s into a[0] when a is a non-empty String[]; no-op otherwise.
void SetFirst(JNIEnv *env, jobjectArray a, const std::string &s);

// Holds a Java byte[]'s elements for one native call and hands them back (copying changes to Java)
// when it goes out of scope, on every return path of the wrapper.
class ByteArrayPin {
 public:
  ByteArrayPin() = default;
  ByteArrayPin(const ByteArrayPin &) = delete;
  ByteArrayPin &operator=(const ByteArrayPin &) = delete;
  ~ByteArrayPin();
  // Fills span (empty for a null array); false only when the JVM cannot provide the elements.
  bool Pin(JNIEnv *env, jbyteArray array, CByteSpan &span);

 private:
  JNIEnv *m_env = nullptr;
  jbyteArray m_array = nullptr;
  jbyte *m_data = nullptr;
};

}  // namespace cloud_jni
