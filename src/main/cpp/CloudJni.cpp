// String conversion between Java (UTF-16) and the library (UTF-8) for the SWIG typemaps.
#include "CloudJni.h"

namespace cloud_jni {

static void AppendUtf8(std::string &out, unsigned cp) {
  if (cp < 0x80) {
    out += char(cp);
  } else if (cp < 0x800) {
    out += char(0xC0 | (cp >> 6));
    out += char(0x80 | (cp & 0x3F));
  } else if (cp < 0x10000) {
    out += char(0xE0 | (cp >> 12));
    out += char(0x80 | ((cp >> 6) & 0x3F));
    out += char(0x80 | (cp & 0x3F));
  } else {
    out += char(0xF0 | (cp >> 18));
    out += char(0x80 | ((cp >> 12) & 0x3F));
    out += char(0x80 | ((cp >> 6) & 0x3F));
    out += char(0x80 | (cp & 0x3F));
  }
}

std::string ToStd(JNIEnv *env, jstring s) {
  std::string out;
  if (!s) return out;
  jsize n = env->GetStringLength(s);
  if (n <= 0) return out;
  std::vector<jchar> buf(static_cast<size_t>(n));
  env->GetStringRegion(s, 0, n, buf.data());
  out.reserve(size_t(n));
  for (jsize i = 0; i < n; ++i) {
    unsigned c = buf[size_t(i)];
    if (c >= 0xD800 && c < 0xDC00 && i + 1 < n) {
      unsigned d = buf[size_t(i) + 1];
      if (d >= 0xDC00 && d < 0xE000) {
        AppendUtf8(out, 0x10000 + ((c - 0xD800) << 10) + (d - 0xDC00));
        ++i;
        continue;
      }
    }
    AppendUtf8(out, c);
  }
  return out;
}

// Length of the valid UTF-8 sequence starting at p (0 if invalid), with its code point in cp.
static size_t DecodeUtf8(const unsigned char *p, size_t left, unsigned &cp) {
  unsigned c = p[0];
  size_t len;
  unsigned min;
  if (c < 0x80) { cp = c; return 1; }
  if ((c & 0xE0) == 0xC0) { len = 2; cp = c & 0x1F; min = 0x80; }
  else if ((c & 0xF0) == 0xE0) { len = 3; cp = c & 0x0F; min = 0x800; }
  else if ((c & 0xF8) == 0xF0) { len = 4; cp = c & 0x07; min = 0x10000; }
  else return 0;
  if (left < len) return 0;
  for (size_t k = 1; k < len; ++k) {
    if ((p[k] & 0xC0) != 0x80) return 0;
    cp = (cp << 6) | (p[k] & 0x3F);
  }
  if (cp < min || cp > 0x10FFFF) return 0;
  return len;
}

jstring ToJava(JNIEnv *env, const std::string &s) {
  std::vector<jchar> buf;
  buf.reserve(s.size());
  const unsigned char *p = reinterpret_cast<const unsigned char *>(s.data());
  size_t n = s.size();
  for (size_t i = 0; i < n;) {
    unsigned cp = 0;
    size_t len = DecodeUtf8(p + i, n - i, cp);
    if (len == 0) {
      buf.push_back(jchar(p[i]));
      ++i;
      continue;
    }
    if (cp >= 0x10000) {
      cp -= 0x10000;
      buf.push_back(jchar(0xD800 + (cp >> 10)));
      buf.push_back(jchar(0xDC00 + (cp & 0x3FF)));
    } else {
      buf.push_back(jchar(cp));
    }
    i += len;
  }
  static const jchar kEmpty = 0;
  return env->NewString(buf.empty() ? &kEmpty : buf.data(), jsize(buf.size()));
}

std::vector<std::string> ToStdVector(JNIEnv *env, jobjectArray a) {
  std::vector<std::string> out;
  if (!a) return out;
  jsize n = env->GetArrayLength(a);
  for (jsize i = 0; i < n; ++i) {
    jstring e = static_cast<jstring>(env->GetObjectArrayElement(a, i));
    out.push_back(ToStd(env, e));
    if (e) env->DeleteLocalRef(e);
  }
  return out;
}

void SetFirst(JNIEnv *env, jobjectArray a, const std::string &s) {
  if (!a || env->GetArrayLength(a) < 1) return;
  jstring js = ToJava(env, s);
  if (!js) return;
  env->SetObjectArrayElement(a, 0, js);
  env->DeleteLocalRef(js);
}

ByteArrayPin::~ByteArrayPin() {
  if (m_data) m_env->ReleaseByteArrayElements(m_array, m_data, 0);
}

bool ByteArrayPin::Pin(JNIEnv *env, jbyteArray array, CByteSpan &span) {
  span = CByteSpan();
  if (!array) return true;
  m_data = env->GetByteArrayElements(array, nullptr);
  if (!m_data) return false;
  m_env = env;
  m_array = array;
  span.data = reinterpret_cast<unsigned char *>(m_data);
  span.size = int(env->GetArrayLength(array));
  return true;
}

}  // namespace cloud_jni
