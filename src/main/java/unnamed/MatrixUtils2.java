/*
 * Applies in-place transforms to an OpenGL 4x4 matrix: a rotation about the z axis and a vertical
 * flip. Each transform pivots on 0.5 by translating there, transforming and translating back.
 */
package unnamed;

import android.opengl.Matrix;

public abstract class MatrixUtils2 {
   public static void applyRotation(float[] matrix, float angle) {
      Matrix.translateM(matrix, 0, 0.5F, 0.5F, 0.0F);
      Matrix.rotateM(matrix, 0, angle, 0.0F, 0.0F, 1.0F);
      Matrix.translateM(matrix, 0, -0.5F, -0.5F, 0.0F);
   }

   public static void applyVerticalFlip(float[] matrix) {
      Matrix.translateM(matrix, 0, 0.0F, 0.5F, 0.0F);
      Matrix.scaleM(matrix, 0, 1.0F, -1.0F, 1.0F);
      Matrix.translateM(matrix, 0, -0.0F, -0.5F, 0.0F);
   }
}
