/*
 * Declares an ARouter provider that only groups user-id source types. Each of the four nested
 * subinterfaces adds no methods to UserIdSource, so they differ only by type, and an
 * implementation is told apart by which one it implements.
 */
package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPublicStatisticProvider extends IProvider {

    interface UserIdSource {
        String getUserId();
    }

    interface PrimaryUserIdSource extends UserIdSource {
        // no methods
    }

    interface SecondaryUserIdSource extends UserIdSource {
        // no methods
    }

    interface TertiaryUserIdSource extends UserIdSource {
        // no methods
    }

    interface QuaternaryUserIdSource extends UserIdSource {
        // no methods
    }

}
