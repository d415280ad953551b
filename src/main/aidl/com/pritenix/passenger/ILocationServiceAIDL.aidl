// Binder of the location service (NotiService); the helper service calls it once it has bound.
package com.pritenix.passenger;

interface ILocationServiceAIDL {
    void onFinishBind();
}
