package com.dorvetra.migu.xbly.module.dynamic.activity;

    class ResizeWebViewRunnable implements Runnable {

        final TjDetailActivity.ProgressBridge controller;

        ResizeWebViewRunnable(TjDetailActivity.ProgressBridge controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            // Does nothing while the web helper or the jsFunction is missing. Otherwise it passes
            // the page body height to App.resize.
            if (controller.activity.webHelper != null
                    && controller.activity.jsFunction != null)
                controller.activity.webHelper.getAgentWeb().loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        }
    }
