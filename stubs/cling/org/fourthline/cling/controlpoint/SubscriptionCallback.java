// Stand-in for Cling's subscription callback: receives a service's transport state when subscribing
// and on every change, until end().
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;

public abstract class SubscriptionCallback {

    protected final Service service;

    protected SubscriptionCallback(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public abstract void eventReceived(TransportState state);

    public void end() {
        service.unsubscribe(this);
    }
}
