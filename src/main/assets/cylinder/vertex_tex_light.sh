#version 300 es
uniform mat4 uMVPMatrix;
uniform mat4 uMMatrix;
uniform vec3 uCamera;
in vec3 aPosition;
in vec2 aTexCoor;
in vec3 aNormal;
out vec2 vTextureCoord;
out float vLight;
void main() {
    gl_Position = uMVPMatrix * vec4(aPosition, 1.0);
    vec3 normal = normalize((uMMatrix * vec4(aNormal, 0.0)).xyz);
    vec3 toCamera = normalize(uCamera - (uMMatrix * vec4(aPosition, 1.0)).xyz);
    // ambient plus diffuse light from the camera
    vLight = 0.4 + 0.6 * max(dot(normal, toCamera), 0.0);
    vTextureCoord = aTexCoor;
}
