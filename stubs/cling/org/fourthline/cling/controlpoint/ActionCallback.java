// Stand-in for Cling's action callback: one action with its input arguments sent to a service,
// answered with its output arguments or a failure message.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public abstract class ActionCallback implements Runnable {

    protected final Service service;
    protected final String action;
    protected final Map<String, String> input;

    protected ActionCallback(Service service, String action, Map<String, String> input) {
        this.service = service;
        this.action = action;
        this.input = input;
    }

    @Override
    public void run() {
        Map<String, String> output;
        try {
            output = service.invoke(action, input);
        } catch (IllegalStateException e) {
            failure(e.getMessage());
            return;
        }
        success(output);
    }

    public abstract void success(Map<String, String> output);

    public abstract void failure(String message);
}
