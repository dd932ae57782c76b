package com.wrapper.exif;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.ImageWriteException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.TagInfo;
import org.apache.sanselan.formats.tiff.constants.TiffConstants;
import org.apache.sanselan.formats.tiff.write.TiffOutputDirectory;
import org.apache.sanselan.formats.tiff.write.TiffOutputField;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;

/**
 * Sanselan helpers that rewrite the EXIF data of JPEG files.
 */
public class CopyExifMetadata {

	/**
	 * Removes create date, original date and orientation from every directory, then adds new
	 * values to the EXIF directory, created when missing, and writes them back to the file. Any
	 * exception is printed and swallowed.
	 */
	public static void updateCreationDateExif(File targetImageFile, String dateTimeOriginal)
	{
        try
        {
        	TiffOutputSet outputSet = getSanselanOutputSet(targetImageFile);
        	
        	List outputDirectories = outputSet.getDirectories();
    		for(int i = 0; i <outputDirectories.size(); i++){
    			TiffOutputDirectory tiffOutputDirectory = (TiffOutputDirectory) outputDirectories.get(i);
    			
    			List items = tiffOutputDirectory.getFields();
    			
    			for (int ii = 0; ii < items.size(); ii++) {
    				TiffOutputField item = (TiffOutputField) items.get(ii);
    				TagInfo tagInfo = item.tagInfo;
    				// Tags are matched by name, so the tag is removed whichever directory holds
    				// it.
    				if (tagInfo.name.equals(TiffConstants.EXIF_TAG_CREATE_DATE.name) || tagInfo.name.equals(TiffConstants.EXIF_TAG_DATE_TIME_ORIGINAL.name) ||
    						tagInfo.name.equals(TiffConstants.EXIF_TAG_ORIENTATION.name)) {
    					tiffOutputDirectory.removeField(tagInfo);
    				}
    			} 
    			
    		}
        	
        	TiffOutputDirectory exifDirectory =outputSet.getOrCreateExifDirectory();
        	
            // The string is stored as given, ended by a zero byte as EXIF text is. EXIF dates use
            // the form "YYYY:MM:DD HH:MM:SS".
            byte[] date = (dateTimeOriginal + "\0").getBytes();
            TiffOutputField createDate = new TiffOutputField(TiffConstants.EXIF_TAG_CREATE_DATE, TiffConstants.FIELD_TYPE_ASCII, date.length, date);
        	exifDirectory.add(createDate);
            TiffOutputField imageCreationDate = new TiffOutputField(TiffConstants.EXIF_TAG_DATE_TIME_ORIGINAL, TiffConstants.FIELD_TYPE_ASCII, date.length, date);
            exifDirectory.add(imageCreationDate);
            // Orientation 1 is the EXIF value for an image stored upright.
            TiffOutputField orientationField = TiffOutputField.create(TiffConstants.EXIF_TAG_ORIENTATION, outputSet.byteOrder, Integer.valueOf(1));
            exifDirectory.add(orientationField);
            
            // Writes to a sibling ".tmp" file, which then takes the original's name in one step.
            File tempfile = new File(targetImageFile.getAbsolutePath() + ".tmp");
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tempfile));
            try {
            	new ExifRewriter().updateExifMetadataLossless(targetImageFile, os, outputSet);
            } finally {
            	os.close();
            }
            tempfile.renameTo(targetImageFile);
        }
        catch (Exception e)
        {
			e.printStackTrace();
        }
	}
	
	/**
	 * Copies every field of exifData's directories into updateFile. Orientation is not copied:
	 * whenever the source has it, it is removed from the target.
	 */
	public static void copyExifData(File exifData, File updateFile)
	{
        final List fieldsNotCopied = new ArrayList();
        
        fieldsNotCopied.add(TiffConstants.EXIF_TAG_ORIENTATION);
        
		OutputStream os = null;
		
		File tempfile = null;		
		
		String temppath = updateFile.getAbsolutePath() + ".tmp";
		
		try
		{
			tempfile = new File(temppath);
			
			TiffOutputSet sourceSet = getSanselanOutputSet(exifData);
    		
    		TiffOutputSet updateSet = getSanselanOutputSet(updateFile);
		    // Makes sure the target has an EXIF directory before copying.
		    updateSet.getOrCreateExifDirectory();

    	    List sourceDirectories = sourceSet.getDirectories();
    		for(int i = 0; i <sourceDirectories.size(); i++){
    			TiffOutputDirectory directoryToCopy = (TiffOutputDirectory) sourceDirectories.get(i);
    			
    			// Directories are matched by type. A null result means the directory could not be
    			// added, and it is skipped.
    			TiffOutputDirectory updatedDirectory = getOrCreateDirectory(updateSet, directoryToCopy);
    			
    			if (updatedDirectory != null)
    			{
    				List items = directoryToCopy.getFields();
    				
    				for (int ii = 0; ii < items.size(); ii++) 
    				{
    					TiffOutputField item = (TiffOutputField) items.get(ii);
    					if (fieldsNotCopied.contains(item.tagInfo))
    					{
    						updatedDirectory.removeField(item.tagInfo);
    					}
    					else 
    					{
    						// Removing the field first makes the copied field replace it rather
    						// than sit next to it.
    						updatedDirectory.removeField(item.tagInfo);
    						updatedDirectory.add(item);
    					}
    				}
    			}
   		   
    		}
			
			// Writes to a sibling ".tmp" file so the original is untouched until the rewrite
			// completes.
			os = new BufferedOutputStream(new FileOutputStream(tempfile));
    		new ExifRewriter().updateExifMetadataLossless(updateFile, os, updateSet);
    		os.close();
    					
			// The temp file replaces the original only if the original could be deleted. If it then
			// cannot take the original's name, it is kept.
			if (updateFile.delete())
			 {
				if (!tempfile.renameTo(updateFile))
					tempfile = null;
			 }
		
		}
		catch(ImageReadException e)
		{
			e.printStackTrace();
		}
		catch(ImageWriteException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(os != null)
				try {os.close();}catch(IOException e){}
			
			// Removes a leftover temp file after any failure or a failed delete. After a
			// successful rename it no longer exists, and after a failed one it is kept.
			if(tempfile != null && tempfile.exists())
			{
				tempfile.delete();
			}

		}
		
	}
	
    /**
     * Returns the file's EXIF data as a writable set. It falls back to an empty set when there is
     * no JPEG metadata or no EXIF, so it never returns null.
     */
    private static TiffOutputSet getSanselanOutputSet(final File jpegImageFile)
            throws IOException, ImageReadException, ImageWriteException
    {
        TiffOutputSet outputSet = null;

        final org.apache.sanselan.common.IImageMetadata metadata = Sanselan
                .getMetadata(jpegImageFile);
        final JpegImageMetadata jpegMetadata = (JpegImageMetadata) metadata;
        if (null != jpegMetadata)
        {
            final TiffImageMetadata exif = jpegMetadata.getExif();
            if (null != exif)
            {
                outputSet = exif.getOutputSet();
            }
        }

        if (null == outputSet)
        {
            outputSet = new TiffOutputSet();
        }

        return outputSet;
    }
    
	/**
	 * Finds the target directory of the same type, adding a new one if it is missing. Returns null
	 * if it cannot be added.
	 */
	private static TiffOutputDirectory getOrCreateDirectory(TiffOutputSet updateSet, TiffOutputDirectory directoryToCopy)
	{
		
		TiffOutputDirectory directory = updateSet.findDirectory(directoryToCopy.type);
		  	
	    if (directory != null){
	      return directory;
	    }
	    else {
	      directory = new TiffOutputDirectory(directoryToCopy.type);
	      try {
	        updateSet.addDirectory(directory);
	      } catch (ImageWriteException e) {
	        return null;
	      }
	      return directory;
	    }
	  }
	
}
