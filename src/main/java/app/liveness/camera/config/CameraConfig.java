package app.liveness.camera.config;

/** Settings a camera screen opens its camera with. */
public class CameraConfig {
    private Position position = new Position(Position.BACK);

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /** Which camera: a Camera.CameraInfo facing value (0 back, 1 front). */
    public static class Position {
        public static final int BACK = 0;
        public static final int FRONT = 1;
        private final int facing;

        public Position(int facing) {
            this.facing = facing;
        }

        public boolean isFront() {
            return facing == FRONT;
        }
    }
}
