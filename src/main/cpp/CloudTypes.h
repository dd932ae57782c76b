// Small plain types of the library's C++ API that the SWIG typemaps (cloud_typemaps.i) fill from Java values.
#pragma once
#include <cstddef>

// A Java byte[] seen from C++: the elements (null for a null array) and their count. Writes reach Java when the call returns.
struct CByteSpan {
  unsigned char *data = nullptr;
  int size = 0;
};
