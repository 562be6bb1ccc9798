/*
 * Declares how a Call is turned into another return type: responseType gives the body type and
 * adapt wraps the call. Factory chooses an adapter from a method's return type and annotations,
 * and its helpers delegate type inspection to Utils.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface CallAdapter {
    Type responseType();
    Object adapt(Call call);
    abstract class Factory {
        public abstract CallAdapter get(Type returnType,
                                        Annotation[] annotations, Retrofit retrofit);
        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Utils.getParameterUpperBound(index, type);
        }
        protected static Class<?> getRawType(Type type) {
            return Utils.getRawType(type);
        }
    }
}
