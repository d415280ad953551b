// Binder of LocationHelperService; the location service calls it with its notification id once bound.
package com.pritenix.passenger;

interface ILocationHelperServiceAIDL {
    void onFinishBind(int notiId);
}
