// Stand-in for Cling's device: its details and its services (a renderer has an AVTransport).
package org.fourthline.cling.model.meta;

public class Device {

    private final DeviceDetails details;
    private final Service[] services;

    public Device(String friendlyName, Service... services) {
        this.details = new DeviceDetails(friendlyName);
        this.services = services;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** The service of that type, or null. */
    public Service findService(String serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }
}
