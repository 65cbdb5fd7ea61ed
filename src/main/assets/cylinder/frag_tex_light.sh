#version 300 es
precision mediump float;
uniform sampler2D sTexture;
in vec2 vTextureCoord;
in float vLight;
out vec4 fragColor;
void main() {
    vec4 color = texture(sTexture, vTextureCoord);
    fragColor = vec4(color.rgb * vLight, color.a);
}
