/*
 * Wraps Java reflection lookups and calls so that a missing class or method, or a failed call,
 * gives null instead of an exception. Each method first checks z2.a_2.d for this class and returns
 * null at once when it is true. Any other throwable is passed to z2.a_2.b before null is returned.
 * Callers must therefore treat null as "not found or not callable."
 */
package app.iap

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/** A util class for reflection usage. */
object ReflectionUtils {
  @JvmStatic
  fun findClass(className: String): Class<*>? {
    if (z2.a_2.d(ReflectionUtils::class.java)) {
      return null
    }
    return try {
      // Class.forName uses the caller's class loader and initializes the class when it is found.
      Class.forName(className)
    } catch (e: ClassNotFoundException) {
      null
    } catch (e: Throwable) {
      z2.a_2.b(e, ReflectionUtils::class.java)
      return null
    }
  }

  @JvmStatic
  fun findClassWithLoader(context: Context, className: String): Class<*>? {
    if (z2.a_2.d(ReflectionUtils::class.java)) {
      return null
    }
    return try {
      // Looks the class up through the context's loader, and loadClass does not run the class's
      // static initializers.
      context.classLoader.loadClass(className)
    } catch (e: ClassNotFoundException) {
      null
    } catch (e: Throwable) {
      z2.a_2.b(e, ReflectionUtils::class.java)
      return null
    }
  }

  @JvmStatic
  fun findDeclaredMethod(
      clazz: Class<*>,
      methodName: String,
      vararg args: Class<*>?,
  ): Method? {
    if (z2.a_2.d(ReflectionUtils::class.java)) {
      return null
    }
    return try {
      // Finds methods of any visibility declared on clazz itself, but not inherited ones.
      clazz.getDeclaredMethod(methodName, *args)
    } catch (e: NoSuchMethodException) {
      null
    } catch (e: Throwable) {
      z2.a_2.b(e, ReflectionUtils::class.java)
      return null
    }
  }

  @JvmStatic
  fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
    if (z2.a_2.d(ReflectionUtils::class.java)) {
      return null
    }
    return try {
      // Finds only public methods, including those inherited from supertypes.
      clazz.getMethod(methodName, *args)
    } catch (e: NoSuchMethodException) {
      null
    } catch (e: Throwable) {
      z2.a_2.b(e, ReflectionUtils::class.java)
      return null
    }
  }

  @JvmStatic
  fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
    if (z2.a_2.d(ReflectionUtils::class.java)) {
      return null
    }
    return try {
      // A null obj means a static call. An obj of the wrong type makes cast throw, and the outer
      // catch turns that into null.
      val receiver = if (obj == null) null else clazz.cast(obj)
      try {
        // A null result can come from a void or null-returning method or from the two exceptions
        // caught here, so callers cannot tell these cases apart.
        method.invoke(receiver, *args)
      } catch (e: IllegalAccessException) {
        null
      } catch (e: InvocationTargetException) {
        null
      }
    } catch (e: Throwable) {
      z2.a_2.b(e, ReflectionUtils::class.java)
      return null
    }
  }
}
