package calsalio.graphic3d;

/** Stands in for the OpenGL renderer's 3D context: it draws nothing. */
public class Graphics3D {
}
