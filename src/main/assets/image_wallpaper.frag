precision mediump float;
uniform sampler2D uLockTexture;
uniform sampler2D uDeskTexture;
uniform float uLockAlpha;
uniform float uDeskAlpha;
varying vec2 vTexCoord;

void main() {
    gl_FragColor = texture2D(uLockTexture, vTexCoord) * uLockAlpha + texture2D(uDeskTexture, vTexCoord) * uDeskAlpha;
}
