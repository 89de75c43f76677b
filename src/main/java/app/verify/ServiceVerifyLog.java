/*
 * Single shared adaptor that the verify logging proxy writes through under the "ServiceVerifyKit"
 * tag.
 */
package app.verify;

import com.huawei.appgallery.log.LogAdaptor;

public class ServiceVerifyLog extends LogAdaptor {
    public static final ServiceVerifyLog instance = new ServiceVerifyLog();

    private ServiceVerifyLog() {
        super("ServiceVerifyKit", 1);
    }
}
