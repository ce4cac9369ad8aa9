package app.liveness.ui.base;

/** Marker of a screen a BasePresenter2 drives. */
public interface BaseView {
}
