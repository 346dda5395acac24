// Stand-in for the push service's message handler, which can't be had here; no message arrives.
package com.gartetor.message.push;

public class PushMessageHandler {
}
