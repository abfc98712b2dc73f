/*
 * Declares six callbacks that each receive the same adapter type; one also takes a View, another
 * an AdError.
 */
package com.facebook.ads.a;

import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.adapters.u_2;

public interface a {

    void a(u_2 adapter);

    void a(u_2 adapter, View view);

    void a(u_2 adapter, AdError adError);

    void b(u_2 adapter);

    void c(u_2 adapter);

    void d(u_2 adapter);
}
