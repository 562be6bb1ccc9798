/*
 * Lazily created singleton holding the application context and the shared components built from
 * it. The first a(Context) call with a non-null context stores the context, builds the environment
 * and then the other components. Later calls change nothing, and every getter returns null before
 * that first call.
 */
package com.vivo.push.restructure;

import android.content.Context;

import com.vivo.push.k;
import com.vivo.push.restructure.dispatch.node.d_2;
import com.vivo.push.restructure.b.b_2;
import com.vivo.push.restructure.b.f_2;
import com.vivo.push.util.y_2;
import com.vivo.push.z_2;

/**
 * description ： 管理所有类
 */
public final class a_2 {
    private Context a;

    private com.vivo.push.restructure.c.a_2 b;
    private d_2 c;
    private com.vivo.push.restructure.b.a_2 d;
    private b_2 e;
    private com.vivo.push.c.a_2 f;
    private k g;

    public static a_2 a() {
        return a_3.a;
    }

    /**
     * Being synchronized, together with the check on this.a, means setup runs at most once; a null
     * context is ignored.
     */
    public synchronized void a(final Context context) {
        if (context == null) {
            return;
        }
        if (this.a == null) {
            this.a = context;
            y_2 androidContext = new y_2(context);
            com.vivo.push.restructure.b.d_2 environment = new com.vivo.push.restructure.b.d_2(androidContext);
            this.d = environment;

            this.b = new com.vivo.push.restructure.c.b_2(environment);
            this.c = new d_2();
            this.e = new f_2();
            this.f = new com.vivo.push.c.a_2(context);
            // z_2 is given e(), so the environment d must already be set earlier in this block.
            this.g = new z_2(this.f, e());
        }
    }

    private a_2() {

    }

    public synchronized Context b() {
        return a;
    }

    public com.vivo.push.restructure.c.a_2 c() {
        return b;
    }

    public d_2 d() {
        return c;
    }

    public synchronized com.vivo.push.restructure.b.a_2 e() {
        return d;
    }

    public b_2 f() {
        return e;
    }

    public com.vivo.push.c.a_2 g() {
        return f;
    }

    public k h() {
        return g;
    }

    /**
     * The holder class makes the JVM create the instance on the first call to a(), with
     * thread-safe initialisation.
     */
    private static final class a_3 {
        static a_2 a = new a_2();
    }
}
