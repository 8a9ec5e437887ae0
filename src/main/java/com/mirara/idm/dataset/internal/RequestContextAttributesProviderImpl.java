/*
 * Implements the provider on top of Spring's thread-bound RequestContextHolder.
 */
package com.mirara.idm.dataset.internal;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

public class RequestContextAttributesProviderImpl implements RequestContextAttributesProvider {

    @Override
    public RequestAttributes getRequestAttributes() {
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // calling thread, instead of returning null.
        return RequestContextHolder.currentRequestAttributes();
    }

    @Override
    public void setRequestAttributes(RequestAttributes requestAttributes) {
        RequestContextHolder.setRequestAttributes(requestAttributes);
    }
}
