package app.background;

import handlers.Handler;

// Relies entirely on the interface's own behaviour.
public final class NoOpHandler implements Handler {}
