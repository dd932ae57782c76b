// Small plain types of the library's C++ API that the SWIG typemaps (cloud_typemaps.i) fill from Java values.
#pragma once
#include <cstddef>

// A Java byte[] seen from C++: the elements (null for a null array) and their count. Writes reach Java when the call returns.
struct CByteSpan {
  unsigned char *data = nullptr;
  int size = 0;
};

// A java.util.Date seen from C++ (filled by the code, handed to Java by the CJavaDate &OUTPUT typemap):
// milliseconds since 1970-01-01T00:00:00Z; while valid is false the Java side is left as it was.
struct CJavaDate {
  long long millis = 0;
  bool valid = false;
};
