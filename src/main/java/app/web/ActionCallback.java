package app.web;

// What runs once a background task is done (MultiTaskRunnable kind 1).
public interface ActionCallback {
    void perform();
}
