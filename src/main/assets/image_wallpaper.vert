attribute vec2 aPosition;
uniform mat4 uMatrix;
varying vec2 vTexCoord;

void main() {
    gl_Position = uMatrix * vec4(aPosition, 0.0, 1.0);
    vTexCoord = vec2((aPosition.x + 1.0) / 2.0, (1.0 - aPosition.y) / 2.0);
}
