// Stand-in for AgentWebX5's DefaultWebClient (af): how links to other apps are opened.
package com.just.agentwebX5;

public class af {

    public enum b_2 {
        /** Ask the user before opening another app. */
        ASK
    }
}
