/*
 * Contract for reading and replacing the request attributes bound to the current request context.
 */
package com.mirara.idm.dataset.internal;

import org.springframework.web.context.request.RequestAttributes;

public interface RequestContextAttributesProvider {

    RequestAttributes getRequestAttributes();
    void setRequestAttributes(RequestAttributes requestAttributes);

}
